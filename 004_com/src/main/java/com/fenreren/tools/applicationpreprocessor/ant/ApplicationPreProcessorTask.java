package com.fenreren.tools.applicationpreprocessor.ant;

import com.fenreren.tools.applicationpreprocessor.processing.ApplicationPreProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

/**
 * ApplicationPreProcessor Ant Task to launch the processing via an Ant script.
 * <p>
 * Example of use:
 * 
 * <pre>
 *  &lt;target name="application-pre-processing" depends="convert-VEEs"&gt;
 *   &lt;taskdef name="application-pre-processor" classname="com.fenreren.tools.applicationpreprocessor.ant.ApplicationPreProcessorTask" classpathref="classpath.microejtools" /&gt;
 * 	 &lt;application-pre-processor
 * 		metaInfDir="${binary.dir}/META-INF"
 * 		generatedSourcesDir="${generated.java.dir}"
 * 		generatedResourcesDir="${binary.dir}/properties"
 * 		sourcePathRef="project.source.path"
 * 		dependenciesPathRef="project.platform.dependencies"
 * 	 /&gt;
 *  &lt;/target&gt;
 *     </pre>
 */
public class ApplicationPreProcessorTask extends Task {

	/**
	 * The directory of the MANIFEST.MF file.
	 */
	private File metaInfDir;

	/**
	 * The output directory of the generated sources.
	 */
	private File generatedSourcesDir;

	/**
	 * The output directory of the generated resources.
	 */
	private File generatedResourcesDir;

	/**
	 * The list of dependencies (VEE port and suite dependencies).
	 */
	private List<String> dependencies;

	/**
	 * The list of sources (project dependencies and generated bundles).
	 */
	private List<String> sources;

	@Override
	public void execute() throws BuildException {
		// The base Task execution runs before the processing starts.
		super.execute();
		try {
			// Any of these fields stays null if its attribute was not set in the Ant script; the
			// preprocessor receives them as they are.
			ApplicationPreProcessor preProcessor = new ApplicationPreProcessor(generatedSourcesDir,
					generatedResourcesDir, metaInfDir, sources, dependencies);
			preProcessor.call();
		} catch (Exception e) {
			// Every failure, checked or not, is wrapped so that Ant reports it as a build failure.
			throw new BuildException(e);
		}
	}

	/**
	 * Sets the directory of the MANIFEST.MF file.
	 * 
	 * @param metaInfDir
	 *            the new MANIFEST.MF
	 */
	public void setMetaInfDir(File metaInfDir) {
		this.metaInfDir = metaInfDir;
	}

	/**
	 * Sets the output folder of the generated sources.
	 * 
	 * @param generatedSourcesDir
	 *            the new output folder of the generated sources.
	 */
	public void setGeneratedSourcesDir(File generatedSourcesDir) {
		this.generatedSourcesDir = generatedSourcesDir;
	}

	/**
	 * Sets the output folder of the generated resources.
	 * 
	 * @param generatedResourcesDir
	 *            the new output folder of the generated resources.
	 */
	public void setGeneratedResourcesDir(File generatedResourcesDir) {
		this.generatedResourcesDir = generatedResourcesDir;
	}

	/**
	 * Sets the path used as tool-chain path.
	 * 
	 * @param dependencies
	 *            the new path.
	 */
	public void setDependenciesPathRef(Reference dependencies) {
		// Each call replaces the previous list, so only the last reference set is kept.
		this.dependencies = new ArrayList<>();
		Path dependenciesAsPath = new Path(getProject());
		// The reference is resolved against the current project, so the refid must name a path
		// defined in that project.
		dependenciesAsPath.setRefid(dependencies);
		// list() expands the path into its individual entries, one string each, in path order.
		for (String path : dependenciesAsPath.list()) {
			this.dependencies.add(path);
		}
	}

	/**
	 * Sets the path used as application whole class-path.
	 * 
	 * @param source
	 *            the new path.
	 */
	public void setSourcePathRef(Reference source) {
		// As with the dependencies, a new list replaces any earlier one on each call.
		this.sources = new ArrayList<>();
		Path sourcesAsPath = new Path(getProject());
		sourcesAsPath.setRefid(source);
		for (String path : sourcesAsPath.list()) {
			this.sources.add(path);
		}
	}
}
