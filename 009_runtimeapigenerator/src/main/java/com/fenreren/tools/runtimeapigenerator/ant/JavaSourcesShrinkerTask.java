/*
 * Ant task that collects the XML API files from nested resource collections and builds a
 * KernelAPIParser from them. It passes that parser and the source and output folders to a
 * JavaSourcesShrinker, then shrinks and saves. Ant sets the folders and nested collections through
 * the setters and add before execute runs.
 */
package com.fenreren.tools.runtimeapigenerator.ant;

import com.fenreren.tools.runtimeapigenerator.shrink.JavaSourcesShrinker;
import com.fenreren.tools.runtimeapigenerator.xmlparser.KernelAPIParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.ResourceCollection;
import org.apache.tools.ant.types.resources.FileResource;

/**
 * This ANT task "shrinks" a set of Java source files, reducing it to a usable subset, defined by XML files in a specific format.
 *
 */
public class JavaSourcesShrinkerTask extends Task {

	private File sourcesFolder;
	private File outputFolder;
	/**
	 * Merges every resource collection passed to add into one path, bound to the task's project in
	 * the constructor.
	 */
	private final Path kernelAPIFiles;

	public JavaSourcesShrinkerTask() {
		super();
		this.kernelAPIFiles = new Path(this.getProject());
	}

	/* (non-Javadoc)
	 * @see org.apache.tools.ant.Task#execute()
	 */
	@Override
	public void execute() throws BuildException {
		super.execute();

		try {
			// Create parser
			final List<File> kernelAPIFiles = new ArrayList<File>();
			final Iterator<Resource> iterator = this.kernelAPIFiles.iterator();
			while ( iterator.hasNext() ) {
				final Resource res = iterator.next();
				// Filesystem resources are read as FileResource to get their File; any other kind
				// stops the build.
				if ( res.isFilesystemOnly() ) {
					final FileResource fileRes = (FileResource) res;
					kernelAPIFiles.add(fileRes.getFile());

				} else {
					throw new BuildException(res.getClass().getSimpleName() + " resources not handled.");
				}
			}
			final KernelAPIParser parser = new KernelAPIParser(kernelAPIFiles);

			final JavaSourcesShrinker shrinker = new JavaSourcesShrinker(parser, this.sourcesFolder, this.outputFolder);
			// shrinkSources runs before save.
			shrinker.shrinkSources();
			shrinker.save();

		} catch (Exception e) {
			// Any failure, including the BuildException above, is rethrown as a BuildException
			// keeping its message and cause.
			throw new BuildException(e.getMessage(), e);
		}
	}

	/**
	 * @param sourcesFolder the sourcesFolder to set
	 */
	public void setSourcesFolder(File sourcesFolder) {
		this.sourcesFolder = sourcesFolder;
	}

	/**
	 * @param outputFolder the outputFolder to set
	 */
	public void setOutputFolder(File outputFolder) {
		this.outputFolder = outputFolder;
	}

	/**
	 * Ant calls this once per nested resource collection element.
	 */
	public void add(ResourceCollection kernelAPIFiles) {
		this.kernelAPIFiles.add(kernelAPIFiles);
	}
}
