/*
 * Evaluates expression code lists with a fresh HdVm against a CommManager's memory image, which is
 * filled with known bytes before each test, and checks how HdParser reads expressions and
 * destinations. value parses an expression and returns its int result, while the bean test goes
 * through a slider's setters instead.
 */
package com.cyteno.hellodevice.ide.vm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import com.cyteno.hellodevice.ide.beans.CommManager;
import com.cyteno.hellodevice.ide.beans.HorizontalSliderSwitch;

/**
 * The expression language as the beans use it: expressions set through a bean's setters, parsed
 * by HdParser and evaluated by HdVm against an HD 1200's memory image held by CommManager.
 */
public class ExpressionTest {
	CommManager device;
	byte[] memory;

	@Before
	public void setUp() {
		device = new CommManager();
		device.setHDType(CommManager.MODE_SOCKET_POLL);
		// Writes to this array are what the evaluations read; the expected values below rely on
		// that.
		memory = device.getCacheValue();
		// M1:2 reads bytes 1 and 2 as 0x1234, high byte first; byte 5, 0xFE, reads as -2 when
		// signed.
		memory[1] = 0x12;
		memory[2] = 0x34;
		memory[5] = (byte) 0xFE;
	}

	Object evaluate(Object[] code, int type) {
		HdVm vm = new HdVm();
		vm.setCode(code);
		return vm.evaluateAs(device, type);
	}

	int value(String expression) {
		return ((Integer) evaluate(HdParser.parseMemoryExpression(expression), HdVm.TYPE_INT)).intValue();
	}

	@Test
	public void beanExpressionsAreParsedAndEvaluated() {
		HorizontalSliderSwitch slider = new HorizontalSliderSwitch();
		slider.setValueExpression("M1:2 + 1");
		// S is the slider's own value, so 21 * 2 = 42.
		slider.setWriteExpression("S * 2");
		slider.setWriteDestination("M10");
		slider.setIntValue(21);

		assertEquals(new Integer(0x1234 + 1), evaluate(slider.getObjList(), HdVm.TYPE_INT));
		assertEquals(new Integer(42), evaluate(slider.getWriteObjList(), HdVm.TYPE_INT));
		// A destination row holds address, length, bit and suffix, with -1 for none, so M10 gives
		// {10, 1, -1, -1}.
		assertArrayEquals(new int[] { 10, 1, -1, -1 }, slider.getHdRemoteDeviceInfo().getAddressArray()[0]);
	}

	@Test
	public void operatorsFollowCPrecedence() {
		assertEquals(14, value("2 + 3 * 4"));
		assertEquals(20, value("(2 + 3) * 4"));
		assertEquals(1, value("1 + 2 == 3"));
		// Shift binds tighter than or: 1 << 2 = 4, then 4 | 2 = 6.
		assertEquals(6, value("1 << 2 | 2"));
	}

	@Test
	public void aParenthesisMayFollowAOneCharacterOperator() {
		assertEquals(1, value("3 > (1 + 1)"));
		// M1 is 0x12, which is non-zero, so its negation is 0.
		assertEquals(0, value("!(M1)"));
		HorizontalSliderSwitch slider = new HorizontalSliderSwitch();
		slider.setWriteExpression("S & (2 + 1)");
		slider.setIntValue(21);
		// 21 & 3 = 1, since 10101 and 00011 share only the lowest bit.
		assertEquals(new Integer(1), evaluate(slider.getWriteObjList(), HdVm.TYPE_INT));
	}

	@Test
	public void eachRunStartsOnAnEmptyStack() {
		// a NOT with no operand takes null and pushes true
		assertEquals(Boolean.TRUE, new HdVm(new Object[] { new LogicalNot() }).execute(device));
		HdVm vm = new HdVm();
		vm.setCode(new Object[] { 1, 2 });
		// Leaves values on the stack, which the next run must not see.
		vm.execute(device);
		vm.setCode(new Object[] { 3 });
		assertEquals(3, vm.execute(device));
	}

	@Test
	public void memoryReadsTakeLengthAndBit() {
		assertEquals(-2, value("M5"));
		// Length S reads two bytes, the same as :2.
		assertEquals(0x1234, value("M1:S"));
		assertEquals(0x1234, value("M1:2"));
		// a bit is read from the device itself, not from the memory image
		BitTest bit = (BitTest) HdParser.parseMemoryExpression("M6.3")[0];
		assertEquals(6, bit.address);
		assertEquals(3, bit.bit);
	}

	@Test
	public void destinationsListEntriesWithTheirSuffix() {
		int[][] rows = HdParser.parseMemoryDestination("M1, M2.3A, M4:2");
		assertArrayEquals(new int[] { 1, 1, -1, -1 }, rows[0]);
		// Suffix A shows as 1 in the last column and .3 as bit 3.
		assertArrayEquals(new int[] { 2, 1, 3, 1 }, rows[1]);
		assertArrayEquals(new int[] { 4, 2, -1, -1 }, rows[2]);
	}

	@Test
	public void trailingBlanksAreIgnored() {
		assertEquals(0x1234 + 1, value("M1:2 + 1  "));
		assertArrayEquals(new int[] { 3, 1, -1, 1 }, HdParser.parseMemoryDestination("M3A ")[0]);
	}

	@Test
	public void malformedExpressionIsRejected() {
		// an expression must start with a number, M, ( or !, and a blank ends a number
		for (String expression : new String[] { "X1 + 2", "1 2" }) {
			try {
				HdParser.parseMemoryExpression(expression);
				// Reaching this line means the parser accepted the expression.
				fail(expression);
			} catch (Error e) {
				assertEquals("Invalid Expression.", e.getMessage());
			}
		}
	}
}
