/*
 * Supplies a runtime's byte sink and opcode set through overridable factory methods, and returns
 * fixed answers to version, flag, stack and verification queries.
 */
package ist.microjvm;

import ist.microjvm.opcodes.DefaultOpcodeSet;
import ist.microjvm.opcodes.OpcodeSet;
import ist.microjvm.sink.RuntimeByteSink;

public class JvmRuntime {

	public final static int STATE_INIT    = 0;
	
	public final static int STATE_RUNNING = STATE_INIT + 1;
	
	public static JvmRuntime current;
	
	/**
	 * Field initializers run before the constructor body, so overrides of createByteSink and
	 * createOpcodeSet execute before a subclass's own fields are set.
	 */
	public RuntimeByteSink byteSink = createByteSink();
	
	public OpcodeSet opcodeSet = createOpcodeSet();
	
	public JvmRuntime() {
		// The most recently constructed instance replaces any earlier one in current.
		current = this;
	}
	
	public OpcodeSet createOpcodeSet() {
		return new DefaultOpcodeSet();
	}
	
	public RuntimeByteSink createByteSink() {
		return new RuntimeByteSink();
	}
	
	public boolean isFeatureEnabled(int feature) {
		return true;
	}

	public int getVersionCode() {
		return 202661526;
	}

	public int getMinorVersion() {
		return 0;
	}

	public int getFlags() {
		return 0;
	}

	public int getMajorVersion() {
	    return 1;
    }

	public boolean isVerifyEnabled() {
		return true;
	}

	public int getMaxStack() {
		return 1;
	}

	public int getFirstFlag() {
		return 0;
	}
}
