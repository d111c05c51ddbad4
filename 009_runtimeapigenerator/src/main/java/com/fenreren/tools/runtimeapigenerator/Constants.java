/*
 * Fixed names and separators shared by the tool: XML node and attribute names, and tokens for
 * splitting and rebuilding Java package, type, parameter, array and varargs names.
 */
package com.fenreren.tools.runtimeapigenerator;

/**
 * Constants that cannot be configured.
 */
public interface Constants {

    String ROOT_NODE_NAME = "require";

    String TYPE_NODE_NAME = "type";

    String METHOD_NODE_NAME = "method";

    String FIELD_NODE_NAME = "field";

    String NODE_NAME_ATTRIBUTE_NAME = "name";

    String LIST_SEPARATOR = ",";
    
    String PACKAGE_SEPARATOR = ".";
    
    String PARAMETERS_SEPARATOR = ",";
    
    String JAVA_SOURCE_FILE_EXTENSION = ".java";
    
    /**
     * Regex form of the package separator, escaped because a bare dot in a regular expression
     * matches any character.
     */
    String PACKAGE_SEPARATOR_REGEX = "\\.";

    String JAVA_LANG_OBJECT_SIMPLE_NAME = "Object";
    
    String ARRAY_DECLARATION = "[]";
    
    String INNER_CLASS_SEPARATOR = "$";
    
    String OPENING_DIAMOND = "<";

    String VARARGS = "...";
}
