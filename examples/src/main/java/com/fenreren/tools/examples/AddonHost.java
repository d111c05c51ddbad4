package com.fenreren.tools.examples;

import ej.tool.addon.AddonProcessor;
import ej.tool.addon.AddonProcessor.ExecutionKind;
import ej.tool.addon.Delta;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Example add-on host: does what the SDK's add-on processor engine does in a full run of one
 * processor, then prints the markers and the files written.
 * <p>
 * Arguments: the processor class, the project folder, the output folder, then the classpath
 * entries of the project.
 */
public class AddonHost {

	public static void main(String[] args) throws Exception {
		// The processor class needs an accessible no-argument constructor, or main ends with a
		// reflection exception.
		AddonProcessor processor = (AddonProcessor) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		File outputFolder = new File(args[2]);
		// Created first, so the processor can write into it and the walk below finds it.
		outputFolder.mkdirs();
		List<File> classpath = new ArrayList<>();
		for (int i = 3; i < args.length; i++) {
			classpath.add(new File(args[i]));
		}

		// A full run is handed an empty delta list.
		List<Marker> markers = processor.execute(ExecutionKind.Full, new JavaProject(new File(args[1]), classpath),
				new ArrayList<Delta>(), outputFolder);

		for (Marker marker : markers) {
			System.out.println(marker);
		}
		Path output = outputFolder.toPath();
		try (Stream<Path> files = Files.walk(output)) {
			// Sorted, so the listing order does not depend on the file system.
			files.filter(Files::isRegularFile).sorted()
					.forEach(file -> System.out.println("written: " + output.relativize(file)));
		}
	}
}
