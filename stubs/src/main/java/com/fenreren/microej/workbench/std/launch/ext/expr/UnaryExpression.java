package com.fenreren.microej.workbench.std.launch.ext.expr;

/**
 * Stand-in for the SDK's launch workbench: an operator applied to one expression. Operator
 * {@link #NOT} negates it; any other operator keeps its value.
 */
public class UnaryExpression implements Expression {

	/** The negation operator. */
	public static final int NOT = 1;

	private final int operator;
	private final Expression operand;

	/**
	 * @param operator
	 *            the operator.
	 * @param operand
	 *            the expression it applies to.
	 */
	public UnaryExpression(int operator, Expression operand) {
		this.operator = operator;
		this.operand = operand;
	}

	@Override
	public boolean evaluate() {
		boolean value = this.operand.evaluate();
		return this.operator == NOT ? !value : value;
	}
}
