package com.fenreren.tools.applicationpreprocessor.files;

import com.fenreren.tools.applicationpreprocessor.Constants;
import com.fenreren.tools.applicationpreprocessor.ManifestEntries;
import com.fenreren.tools.applicationpreprocessor.util.FileToolBox;
import com.fenreren.tools.applicationpreprocessor.util.ManifestReader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * This class is used to copy in the given destination folder the X509 certificate with a new name matching with the
 * application.
 * 
 */
public class CertificateCopyFile extends CopyFiles implements Callable<Void> {

	/**
	 * The manifest.
	 */
	private final ManifestReader manifest;

	/**
	 * Instantiates the certificate file and its destination folder to apply the renaming.
	 * 
	 * @param certificateFolder
	 *            the X509 certificate folder.
	 * @param destinationFolder
	 *            the destination folder.
	 * @param manifest
	 *            the Manifest of the application.
	 * @throws IllegalArgumentException
	 *             if one of the parameter is not valid.
	 */
	public CertificateCopyFile(File certificateFolder, File destinationFolder, ManifestReader manifest)
			throws IllegalArgumentException {
		super(destinationFolder);
		// check the given certificateFolder
		if (!FileToolBox.isValidDirectory(certificateFolder)) {
			throw new IllegalArgumentException(
					String.format("'%s' is not a valid directory.", certificateFolder.getAbsolutePath()));
		}
		// check the given certificateFolder files
		File[] files = certificateFolder.listFiles();
		// Exactly one entry must be present; a folder with zero or several entries is rejected,
		// and a null listing (I/O error) is treated the same way.
		if (files == null || files.length != 1) {
			throw new IllegalArgumentException(
					String.format("'%s' can not be empty.", certificateFolder.getAbsolutePath()));
		}
		// With the length check above, this loop handles at most one file.
		for (File certificate : files) {
			if (!certificate.getName().endsWith(Constants.X509_CERTIFICATE_FILE_EXTENSION)) {
				throw new IllegalArgumentException(String.format("Invalid extension for X509 certificate '%s'.",
						certificate.getAbsolutePath()));
			}
			// addFileToCopyList also fails if the single entry is a directory rather than a
			// regular file.
			addFileToCopyList(certificate);
		}
		this.manifest = manifest;
	}

	@Override
	public Void call() throws IOException {
		copyFiles();
		return null;
	}

	/**
	 * Unlike the base copy, each certificate is renamed to "<Application-Id>.cert"; several files
	 * would overwrite each other, which the one-file rule in the constructor prevents.
	 */
	@Override
	public void copyFiles() throws IOException {
		// Creates the folder if the folder does not exists yet.
		FileToolBox.createDir(this.destinationFolder);
		// get application ID
		String applicationId = manifest.getExistingProperty(ManifestEntries.APPLICATION_ID);
		// apply renaming to each X509 certificate (usually only one)
		for (File file : this.filesToCopy) {
			// Skips entries that stopped being regular files after they were listed.
			if (file.isFile()) {
				copyFile(file, new File(this.destinationFolder, applicationId + Constants.X509_CERTIFICATE_FILE_EXTENSION));
			}
		}
	}
}
