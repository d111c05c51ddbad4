/*
 * Runs an application pre-processor over a Java project's main Java and main resource folders,
 * writes its output into the given folder, and returns build markers. execute first scans the
 * project's .project file for the former builder id and stops early on a match. It then requires
 * META-INF/MANIFEST.MF, and if that file is absent it puts a warning on .project and stops.
 * Otherwise it empties the output folder, attaches a log handler that turns warning and severe
 * records into markers in the same list, and calls the pre-processor with absolute source and
 * classpath paths. Any exception becomes an Error marker on the manifest, and its stack trace goes
 * to debug output.
 */
package ej.tool.addon.wadapps;

import com.fenreren.tools.applicationpreprocessor.processing.ApplicationPreProcessor;

import ej.tool.addon.AddonProcessor;
import ej.tool.addon.Delta;
import ej.tool.addon.FolderKind;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;
import ej.tool.addon.util.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

public class ApplicationAddonProcessor implements AddonProcessor {

	/**
	 * Searched for as a substring of each .project line. A match means execute returns without
	 * running the pre-processor.
	 */
	private static final String FORMER_WADAPPS_WORKBENCH_BUILDER_ID = "com.fenreren.microej.wadapps.workbench.wadappsWorkbenchBuilder";
	private static final String PROCESSOR_ID = "wadapps"; //$NON-NLS-1$
	private static final String METAINF_FOLDER_NAME = "META-INF"; //$NON-NLS-1$
	private static final String MANIFEST_FILE_NAME = "MANIFEST.MF"; //$NON-NLS-1$
	private static final String PROJECT_FILE_NAME = ".project"; //$NON-NLS-1$

	@Override
	public String getId() {
		return PROCESSOR_ID;
	}

	@Override
	public FolderKind getPreferredOutputFolderKind() {
		return FolderKind.MainJava;
	}

	@Override
	public FilenameFilter getDeltaFilter(JavaProject project) {
		// Accepts every file, so no changed file is filtered out of the deltas.
		return new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return true;
			}
		};
	}

	@Override
	public List<Marker> execute(ExecutionKind kind, JavaProject project, List<Delta> deltas, File outputFolder) {
		// One list is shared with dependsOnFormerWadappsWorkbench and the log handler, so markers
		// from every stage end up in the returned list.
		List<Marker> markers = new LinkedList<>();

		// Skip projects that still use the former Wadapps Workbench builder
		if (dependsOnFormerWadappsWorkbench(project, markers)) {
			// A builder match adds no marker, so the list returned here is empty.
			return markers;
		}

		File projectFolder = project.getProjectFolder();
		File metaInfFolder = new File(projectFolder, METAINF_FOLDER_NAME);
		File manifestFile = new File(metaInfFolder, MANIFEST_FILE_NAME);
		if (!manifestFile.exists()) {
			File projectFile = new File(projectFolder, PROJECT_FILE_NAME);
			String message = new StringBuilder("Missing file \"") //$NON-NLS-1$
					.append(METAINF_FOLDER_NAME)
					.append(File.separator)
					.append(MANIFEST_FILE_NAME)
					.append("\"; Wadapps ADP skipped") //$NON-NLS-1$
					.toString();
			markers.add(new Marker(message, projectFile, 1, Marker.MarkerLevel.Warning));
			return markers;
		}

		try {
			// Make sure the output folder is empty.
			clearOutputDir(outputFolder);

			// getAnonymousLogger gives a new logger on each call, so handlers added in earlier
			// runs are not attached to it.
			Logger logger = Logger.getAnonymousLogger();
			logger.addHandler(new ApplicationAddonProcessorLogHandler(markers));

			// Executes the pre processor
			List<String> sourceFolderPaths = new LinkedList<>();
			// Both main Java and main resource folders are passed as source folders.
			for (File sourceFolder : project.getFolders(FolderKind.MainJava, FolderKind.MainResources)) {
				sourceFolderPaths.add(sourceFolder.getAbsolutePath());
			}

			List<String> classpath = new LinkedList<>();
			for (File classpathEntry : project.getClasspath()) {
				classpath.add(classpathEntry.getAbsolutePath());
			}

			ApplicationPreProcessor processor = new ApplicationPreProcessor(outputFolder, outputFolder, metaInfFolder, sourceFolderPaths, classpath, logger);
			processor.call();
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String stackTrace = sw.toString();
			Message.debug(stackTrace);

			markers.add(new Marker(e.getMessage(), manifestFile, 1, Marker.MarkerLevel.Error));
		}

		return markers;
	}

	/**
	 * Returns true at the first .project line that contains the former builder id. If .project
	 * cannot be opened or read, it adds an Error marker on the project folder and returns false,
	 * so execute goes on to the manifest check.
	 */
	private boolean dependsOnFormerWadappsWorkbench(JavaProject project, List<Marker> markers) {
		File projectFolder = project.getProjectFolder();
		File projectFile = new File(projectFolder, PROJECT_FILE_NAME);

		try (FileReader fileReader = new FileReader(projectFile)) {
			try (BufferedReader bufferedReader = new BufferedReader(fileReader)) {
				Stream<String> lines = bufferedReader.lines();
				for (Iterator<String> linesIterator = lines.iterator(); linesIterator.hasNext();) {
					String line = linesIterator.next();
					if (line.contains(FORMER_WADAPPS_WORKBENCH_BUILDER_ID)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
			markers.add(new Marker(e.getMessage(), projectFolder, 1, Marker.MarkerLevel.Error));
		}
		return false;
	}

	private void clearOutputDir(File outputFolder) throws IOException {
		// Deletes each direct child, removing subfolders recursively, so the output folder itself
		// is kept.
		for (File file : outputFolder.listFiles()) {
			if (file.isDirectory()) {
				FileUtils.deleteDirectory(file);
			} else {
				file.delete();
			}
		}
	}

}
