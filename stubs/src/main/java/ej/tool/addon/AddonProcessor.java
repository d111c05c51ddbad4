package ej.tool.addon;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * Stand-in for the SDK's add-on processor engine: the contract a processor fulfils. The engine
 * hands it a project, the changes since its last run and its output folder.
 */
public interface AddonProcessor {

	/**
	 * How a run was started.
	 */
	enum ExecutionKind {
		/** Every input is processed again. */
		Full
	}

	/**
	 * @return the identifier of the processor, which names its output folder.
	 */
	String getId();

	/**
	 * @return the kind of folder the engine gives the processor as output folder.
	 */
	FolderKind getPreferredOutputFolderKind();

	/**
	 * @param project
	 *            the project.
	 * @return the filter telling which changed files trigger a run.
	 */
	FilenameFilter getDeltaFilter(JavaProject project);

	/**
	 * Runs the processor.
	 *
	 * @param kind
	 *            how the run was started.
	 * @param project
	 *            the project.
	 * @param deltas
	 *            the changes since the last run.
	 * @param outputFolder
	 *            the folder the processor writes into.
	 * @return the markers to show on the project.
	 */
	List<Marker> execute(ExecutionKind kind, JavaProject project, List<Delta> deltas, File outputFolder);
}
