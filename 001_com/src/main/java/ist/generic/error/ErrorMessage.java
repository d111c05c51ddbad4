/*
 * Holds a table of two fixed message texts, indexed by the INTERNAL_LIMIT and UNSUPPORTED_FEATURE
 * codes, and lets a caller attach one string parameter.
 */
package ist.generic.error;

public class ErrorMessage extends ErrorCause {

    public final static int INTERNAL_LIMIT      = 0;
    public final static int UNSUPPORTED_FEATURE   = 1;
    
    public final static int ERROR_RESERVED  = 2;
    
    /**
     * Sized by ERROR_RESERVED, so the valid codes are 0 and 1. getMessages returns this same
     * shared array.
     */
    public static String MESSAGES[] = new String[ERROR_RESERVED];

    static {          
          MESSAGES[INTERNAL_LIMIT]      = "Internal limits (please contact your vendor).";
          MESSAGES[UNSUPPORTED_FEATURE] = "Not supported feature [\\0] (please contact your vendor).";          
    };
    
    /**
     * Instantiates a new error cause message.
     */
    public ErrorMessage() {
        super();
        parameterCount = 0;
    }

    /**
     * With parameter.
     * @param parameter the parameter
     * @return the error cause message
     */
    public ErrorMessage withParameter(String parameter) {
        parameterCount = 1;
        // Replaces any earlier parameters with a single char array. A null parameter throws
        // NullPointerException at toCharArray.
        char paramsArray[][] = new char[1][];
        parameters = paramsArray;
        paramsArray[0] = parameter.toCharArray();
        return this;
    }
    
    @Override
    public String[] getMessages() {
    	return MESSAGES;
    }
}
