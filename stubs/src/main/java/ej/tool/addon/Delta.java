package ej.tool.addon;

/**
 * Stand-in for the SDK's add-on engine: one change of a project since a processor's last run.
 * The processors here only receive the list; the example host hands an empty one, as for a full
 * run.
 */
public class Delta {
}
