/*
 * Places operand values and symbols into a CodeBuffer by passing each one to the inherited
 * writeSymbol at a fixed offset from the instruction's start address, or at a cursor's position.
 * Registers, immediates, references, displacements and sinks go through wrap first, while Symbol
 * arguments are written as given. Several methods share one offset, so callers decide which fields
 * an instruction fills.
 */
package com.fenreren.soar.target.encoder;

import com.fenreren.soar.code.CodeCursor;
import com.fenreren.soar.memory.CodeBuffer;
import com.fenreren.soar.output.ByteSink;
import com.fenreren.soar.target.operands.MemoryOperand;
import com.fenreren.soar.target.operands.Register;
import com.fenreren.soar.values.Displacement;
import com.fenreren.soar.values.Immediate;
import com.fenreren.soar.values.Reference;

import ist.core.symbols.Symbol;

/**
 * 
 * Encoder of instructions as symbols.
 * 
 *
 */

public class InstructionEncoder extends EncoderBase {

    /**
     * Instantiates a new instruction encoder.
     * @param membuf the membuf
     */
    public InstructionEncoder(CodeBuffer membuf) {
        super(membuf);
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitPadding(int)
     */
    @Override
    public void emitPadding(int instrAddr) {
        // Padding and alignment both write emptySymbol at offset 0, so for the same address they
        // fill the same slot with the same content.
        writeSymbol(instrAddr + 0, emptySymbol);
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitLabelReference(int, ist.core.symbols.Symbol)
     */
    @Override
    public void emitLabelReference(int instrAddr, Symbol labelId) {
        // Label references go 4 past the start. For example, an instruction at 100 gets its label
        // symbol at 104, the same slot emitWord uses.
        writeSymbol(instrAddr + 4, labelId);
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitAlignment(int)
     */
    @Override
    public void emitAlignment(int instrAddr) {
        writeSymbol(instrAddr + 0, emptySymbol);
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitDisplacementValue(int, com.fenreren.soar.target.operands.MemoryOperand)
     */
    @Override
    public void emitDisplacementValue(int instrAddr, MemoryOperand opd) {
        // The cast to Object selects the wrap overload that takes Object. The displacement shares
        // offset 6 with emitJump, emitSymbol and emitSymbolAddress.
        writeSymbol(instrAddr + 6, wrap((Object) opd.displacement));
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitRegister(int, com.fenreren.soar.target.operands.Register)
     */
    @Override
    public void emitRegister(int instrAddr, Register reg) {
        // Offset 8 is also used by emitDisplacement and emitCall.
        writeSymbol(instrAddr + 8, wrap((Object) reg));
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitConstant(int, com.fenreren.soar.values.Immediate)
     */
    @Override
    public void emitConstant(int instrAddr, Immediate imm) {
        // Only the constant inside the Immediate is wrapped, at offset 0, whereas emitImmediate
        // wraps the whole Immediate.
        writeSymbol(instrAddr, wrap((Object) imm.constant));
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitImmediate(int, com.fenreren.soar.values.Immediate)
     */
    @Override
    public void emitImmediate(int instrAddr, Immediate imm) {
        // Offset 14 is the largest used here: an instruction at 100 receives the immediate at 114.
        writeSymbol(instrAddr + 14, wrap((Object) imm));
    }

    /* (non-Javadoc)
     * @see com.fenreren.soar.target.encoder.EncoderBase#emitOffset(int, ist.core.symbols.Symbol)
     */
    @Override
    public void emitOffset(int instrAddr, Symbol offsetId) {
        writeSymbol(instrAddr + 10, offsetId);
    }

    @Override
    public void emitDisplacement(int instrAddr, Symbol displacementId) {
        writeSymbol(instrAddr + 8, displacementId);
    }

    @Override
    public void emitJump(int instrAddr, Symbol methodId) {
        writeSymbol(instrAddr + 6, methodId);
    }

    @Override
    public void emitCall(int instrAddr, Symbol methodId) {
        writeSymbol(instrAddr + 8, methodId);
    }

    @Override
    public void emitSymbol(int instrAddr, Reference symbol) {
        writeSymbol(instrAddr + 6, wrap((Object) symbol));
    }
	
    @Override
    public void emitSymbolReference(int instrAddr, Reference symbol) {
        // Written at offset 0, unlike emitSymbol and emitSymbolAddress, which add 6 to the
        // address.
        writeSymbol(instrAddr, wrap((Object) symbol));
    }
    
    @Override
    public void emitDisplacementValue(int instrAddr, Displacement val) {
        writeSymbol(instrAddr, wrap((Object) val));
    }

    @Override
    public void emitLiteral(int instrAddr, Symbol lit) {
        // The literal Symbol goes in unwrapped, like the Symbol arguments of the label, offset,
        // jump and call methods.
        writeSymbol(instrAddr, lit);
    }

    @Override
    public void emitImmediateValue(int instrAddr, Immediate imm) {
        writeSymbol(instrAddr, wrap((Object) imm));
    }
    
    @Override
    public void emitDisplacementField(int instrAddr, Displacement val) {
        writeSymbol(instrAddr + 0, wrap((Object) val));
    }

    @Override
    public void emitValue(int instrAddr, Immediate imm) {
        writeSymbol(instrAddr, wrap((Object) imm));
    }

    @Override
    public void emitBuffer(int instrAddr, ByteSink sink) {
        writeSymbol(instrAddr, wrap((Object) sink));
    }

    @Override
    public void emitByteValue(int instrAddr, Immediate imm) {
        writeSymbol(instrAddr + 0, wrap((Object) imm));
    }

    @Override
    public void emitHalfword(int instrAddr, Immediate imm) {
        // Byte, halfword and word values land at offsets 0, 2 and 4, so an instruction at 100 has
        // them at 100, 102 and 104.
        writeSymbol(instrAddr + 2, wrap((Object) imm));
    }
    
    @Override
    public void emitWord(int instrAddr, Immediate imm) {
        writeSymbol(instrAddr + 4, wrap((Object) imm));
    }

    @Override
    public void emitSymbolAddress(int instrAddr, Reference symbol) {
        writeSymbol(instrAddr + 6, wrap((Object) symbol));
    }

    @Override
    public void emitSymbolAt(CodeCursor cursor, Reference symbol) {
        // Writes at the cursor's own position instead of an address plus offset, and only then
        // calls cursor.update(0). Reading the position first means the value goes where the cursor
        // stood on entry.
        writeSymbolAt(cursor.position, wrap((Object) symbol));
        cursor.update(0);
    }

    @Override
    public void emitValueAt(CodeCursor cursor, Immediate imm) {
        // Follows the same write-then-update order as emitSymbolAt.
        writeSymbolAt(cursor.position, wrap((Object) imm));
        cursor.update(0);
    }

}
