package com.fenreren.tools.runtimeapigenerator.xmlparser.model;

import com.fenreren.tools.runtimeapigenerator.Constants;

/**
 * A declaration of the kernel API: a type or a member of a type. A declaration built from a Java
 * source equals the one built from its kernel API name when both name the same thing.
 */
public abstract class Declaration {

	/** The fully qualified name of the type (for a member, of its declaring type). */
	private final String typeName;

	protected Declaration(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @return the fully qualified name of the type (for a member, of its declaring type).
	 */
	public String getTypeName() {
		return typeName;
	}

	@Override
	public boolean equals(Object obj) {
		// getClass is used rather than instanceof, so a Type never equals a Field or Method with
		// the same type name. Subclasses add their own parts.
		return obj != null && obj.getClass() == getClass() && ((Declaration) obj).typeName.equals(typeName);
	}

	@Override
	public int hashCode() {
		return typeName.hashCode();
	}

	/**
	 * Splits "p.C.m" into the declaring type "p.C" and the member name "m".
	 */
	protected static String[] splitMemberName(String qualifiedMemberName) {
		// The split is at the last separator: "p.q.C.m" gives "p.q.C" and "m". The name must hold
		// at least one separator.
		int separator = qualifiedMemberName.lastIndexOf(Constants.PACKAGE_SEPARATOR);
		return new String[] { qualifiedMemberName.substring(0, separator), qualifiedMemberName.substring(separator + 1) };
	}
}
