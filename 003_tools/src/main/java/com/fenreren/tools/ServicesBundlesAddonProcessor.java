package com.fenreren.tools;

import ej.tool.addon.AddonProcessor;
import ej.tool.addon.Delta;
import ej.tool.addon.FolderKind;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

/**
 * Services bundles addon processor. Packages all the services bundles. Fills KERNEL.services.bundles file.
 */
public class ServicesBundlesAddonProcessor implements AddonProcessor {

	private static final String ADDON_PROCESSOR_ID = "services-bundles";

	private static final String CLASSPATH_FILE_NAME = ".classpath";
	private static final String KERNEL_KF_FILE_NAME = "kernel.kf";
	private static final String SERVICES_BUNDLES_EXTENSION = ".services.bundles";
	private static final String DEFAULT_KERNEL_NAME = "KERNEL";
	private static final String DEFAULT_KERNEL_SERVICES_BUNDLES_FILE_NAME = DEFAULT_KERNEL_NAME + SERVICES_BUNDLES_EXTENSION;
	private static final String KERNEL_SERVICES_BUNDLES_OUTPUT_PACKAGE = "properties";

	private static final String JAR_EXTENSION = ".jar";
	private static final String KERNEL_KF_NAME_ATTRIBUTE = "name";

	@Override
	public String getId() {
		return ADDON_PROCESSOR_ID;
	}

	@Override
	public FolderKind getPreferredOutputFolderKind() {
		return FolderKind.MainResources;
	}

	@Override
	public FilenameFilter getDeltaFilter(final JavaProject project) {
		return new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Changes to the ivy module file, .classpath, kernel.kf or any .services.bundles
				// file trigger a rerun, since each can change the kernel id or the set of keys.
				return name.endsWith(project.getIvyModule().getName())
						|| name.equals(CLASSPATH_FILE_NAME)
						|| name.equals(KERNEL_KF_FILE_NAME)
						|| name.endsWith(SERVICES_BUNDLES_EXTENSION);
			}
		};
	}

	@Override
	public List<Marker> execute(ExecutionKind kind, JavaProject project, List<Delta> deltas, File outputFolder) {
		List<Marker> markers = new ArrayList<Marker>();

		try {
			// Cleaning previously generated resources.
			deleteContent(outputFolder);

			// Output folder of the kernel services bundles file.
			File kernelServicesBundlesOutputFolder = new File(outputFolder, KERNEL_SERVICES_BUNDLES_OUTPUT_PACKAGE);
			kernelServicesBundlesOutputFolder.mkdirs();

			String kernelId = getKernelId(project);
			String kernelServicesBundlesFilename = kernelId + SERVICES_BUNDLES_EXTENSION;

			// services bundles
			Set<String> servicesBundles = new LinkedHashSet<>();

			// Get classpath and main resources folders.
			List<File> classpath = project.getClasspath();
			// The added resource folders are scanned after the classpath entries, so with the
			// LinkedHashSet the written order follows classpath order first, and a key found twice
			// keeps its first position.
			classpath.addAll(project.getFolders(FolderKind.MainResources));

			// Look for all services bundles.
			for (File file : classpath) {
				if (isJar(file)) { // first case, scanning jar
					handleJar(file, servicesBundles);
				} else if (file.isDirectory() && !file.equals(outputFolder)) { // second case, scanning folder
					// The extension is passed without its leading dot, because listFiles expects
					// bare extensions. The search goes into subfolders.
					Collection<File> servicesBundlesFiles = FileUtils.listFiles(file,
							new String[] { SERVICES_BUNDLES_EXTENSION.substring(1) }, true);
					for (File servicesBundlesFile : servicesBundlesFiles) {
						// The kernel's own file is matched by name only, so a file with that name
						// in any scanned folder is ignored, not just the generated one.
						if (!servicesBundlesFile.getName().equals(kernelServicesBundlesFilename)) {
							try (FileInputStream stream = new FileInputStream(servicesBundlesFile)) {
								registerEntries(stream, servicesBundles);
							}
						}
					}
				}
			}

			// Create the kernel services bundles file.
			File kernelServicesBundlesFile = new File(kernelServicesBundlesOutputFolder, kernelServicesBundlesFilename);
			try (PrintWriter writer = new PrintWriter(kernelServicesBundlesFile)) {
				for (String string : servicesBundles) {
					writer.println(string);
				}
			}

			// Update generated resources list file.
			try (PrintWriter listWriter = new PrintWriter(
					new File(outputFolder, kernelId + ".generated.resources.list"))) {
				// The path is relative to the output folder and uses "/" as the separator whatever
				// the platform.
				listWriter.println(KERNEL_SERVICES_BUNDLES_OUTPUT_PACKAGE + "/" + kernelServicesBundlesFilename);
			}
		} catch (IOException e) {
			// Any read or write failure becomes one error marker and stops the run, so the output
			// can be left partly written.
			markers.add(
					new Marker("Cannot create file " + DEFAULT_KERNEL_SERVICES_BUNDLES_FILE_NAME + ".", e,
							Marker.MarkerLevel.Error));
		}

		return markers;
	}

	private void deleteContent(File outputFolder) throws IOException {
		for (File file : outputFolder.listFiles()) {
			if (file.isDirectory()) {
				FileUtils.deleteDirectory(file);
			} else {
				file.delete();
			}
		}
	}

	/**
	 * @param project
	 * @return the kernel name i.e. KERNEL by default, otherwise customized in .kf file.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private String getKernelId(JavaProject project) throws FileNotFoundException, IOException {
		List<File> sourceFolders = project.getFolders(FolderKind.MainJava, FolderKind.MainResources);
		for (File sourceFolder : sourceFolders) {
			File[] files = sourceFolder.listFiles();
			for (File file : files) {
				if (file.isFile() && file.getName().equals(KERNEL_KF_FILE_NAME)) {
					Properties kernelProperties = new Properties();
					try (FileInputStream stream = new FileInputStream(file)) {
						kernelProperties.load(stream);
					}
					// Only the first kernel.kf holding a "name" key wins; folder order decides
					// which one, and a kernel.kf without the key is passed over.
					if (kernelProperties.containsKey(KERNEL_KF_NAME_ATTRIBUTE)) {
						return kernelProperties.getProperty(KERNEL_KF_NAME_ATTRIBUTE);
					}
				}
			}
		}
		return DEFAULT_KERNEL_NAME;
	}

	/**
	 * Feed services bundles from a Jar.
	 * 
	 * @param file
	 *            jar file
	 * @param servicesBundles
	 *            services bundles list
	 * @throws ZipException
	 * @throws IOException
	 */
	private void handleJar(File file, Set<String> servicesBundles) throws ZipException, IOException {
		try (ZipFile jar = new ZipFile(file)) {
			Enumeration<? extends ZipEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if (isServicesBundlesDeclaration(entry.getName())) {
					// This stream is not closed here; closing the ZipFile at the end of the try
					// block closes it.
					registerEntries(jar.getInputStream(entry), servicesBundles);
				}
			}
		}
	}

	/**
	 * Feed services bundles from the keys of a services bundles properties content.
	 * 
	 * @param content
	 *            services bundles properties content
	 * @param servicesBundles
	 *            services bundles list
	 * @throws IOException
	 */
	private void registerEntries(InputStream content, Set<String> servicesBundles) throws IOException {
		Properties properties = new Properties();
		properties.load(content);
		// Only keys are kept; values are dropped. A key found in several sources is written once,
		// where it was first seen.
		for (String string : properties.stringPropertyNames()) {
			servicesBundles.add(string);
		}
	}

	/**
	 * @param file
	 * @return true if file is a Jar, false otherwise.
	 */
	private boolean isJar(File file) {
		return file != null && file.exists() && file.isFile() && file.getName().endsWith(JAR_EXTENSION);
	}

	/**
	 * @param filename
	 * @return true if file is a services bundles file, false otherwise.
	 */
	private boolean isServicesBundlesDeclaration(String filename) {
		return filename != null && filename.endsWith(SERVICES_BUNDLES_EXTENSION);
	}
}
