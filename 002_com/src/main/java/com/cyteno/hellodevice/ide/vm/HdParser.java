/*
 * Converts device expression text into forms an interpreter can run. Infix expressions become
 * postfix Object arrays through a shunting-yard pass, and comma-separated destination lists become
 * int rows. Each public parse method uppercases its input, returns null for "NONE", calls reset(),
 * then walks the string one character at a time with a small state machine: state 0 handles
 * numbers and operators, states 1 to 3 read a reference's address, bit position and length, and
 * state 4 holds a pending comparison or logic character. Operands go straight to outputs,
 * operators pass through pushOperator, and adjustBalance checks that operands and binary operators
 * alternate. All of this state is static and shared, so parses must run one at a time, and invalid
 * syntax is reported by throwing Error.
 */
package com.cyteno.hellodevice.ide.vm;

import com.cyteno.hellodevice.ide.beans.HdValueSource;
import java.io.Serializable;
import java.util.Stack;
import java.util.Vector;

/**
 * Every field is static, so serializing an instance carries none of the parser state with it.
 */
public class HdParser implements Serializable {

	static final long serialVersionUID = -5641476194535516645L;

	/**
	 * When true, logError prints its message and each successful expression parse prints its
	 * postfix array.
	 */
	static boolean			verbose = false;
	/**
	 * When true, the parsers print each token as it is taken, plus the position, character and new
	 * state after every handled character.
	 */
	static boolean			trace = false;
	/**
	 * Set once a '.' enters a number in state 0, so that the token is built as a Double instead of
	 * an Integer. It is cleared when that Double is emitted and by reset().
	 */
	static boolean			decimalSeen = false;
	
	/**
	 * Characters that can begin a one- or two-character comparison, logic, bit or shift operator.
	 * Seeing one in state 0 parks it in tokenBuffer and moves to state 4, which decides whether a
	 * second character joins it.
	 */
	static char[] comparisonOps = {'&','|','>','<','!','='};
	/**
	 * Characters sent to handleToken at once, as single-character operators or parentheses; state
	 * 0 claims '.' for numbers before this table is checked.
	 */
	static char[] arithmeticOps = {'+','-','*','/','.','(',')','^','%'};
	/**
	 * Address of the reference being read. It is kept across states 1, 2 and 3 so that a later bit
	 * position or length can be paired with it, and it holds -1 only until the first reference is
	 * read.
	 */
	static int address  = -1;

	// initialize
	static {
		// These assignments may come before the field declarations further down because they only
		// assign. Those declarations have no initializers, so adding one there would overwrite
		// what this block sets, since static initializers run in textual order.
		stackTop = 0;
		// Sized to match STACK_CAPACITY, the limit that pushInt enforces.
		valueStack = new int[32];
		tokenBuffer = new StringBuffer();
		outputs = new Vector();
	}
	
	/**
	 * Lower numbers bind tighter, because pushOperator releases a stacked operator when its number
	 * is less than or equal to the new one's. From tightest to loosest the order is '!' 1,
	 * multiplicative 2, additive 3, shifts 4, ordering comparisons 5, == and != 6, '&' 7, '^' 8,
	 * '|' 9, && 10 and || 11. Names that share a value behave identically.
	 */
	static final int	PREC_NOT             =  1;
	/**
	 * Zero marks a '(' on the stack. pushOperator never pops an entry with this value, so
	 * operators inside parentheses cannot release anything below the '('.
	 */
	static final int	PREC_LEFT_PAREN      =  0;
	static final int	PREC_LOGICAL_OR      =  11;
	static final int	PREC_LOGICAL_AND     =  10;
	static final int	PREC_BIT_OR          =  9;
	/**
	 * Used for '^', which handleToken builds as BitXor, placing it between '&' and '|'.
	 */
	static final int	PREC_POWER           = 8;
	static final int	PREC_BIT_AND         =  7;
	static final int	PREC_EQUALITY        =  6;
	static final int	PREC_INEQUALITY      =  6;
	static final int	PREC_RELATIONAL      =  5;
	static final int	PREC_ORDERING        =  5;
	static final int	PREC_COMPARE         =  5;
	static final int	PREC_LESS_EQUAL      =  5;
	static final int	PREC_SHIFT           =  4;
	static final int	PREC_SHIFT_LEFT      =  4;
	static final int	PREC_ADDITIVE        =  3;
	static final int	PREC_ADD             =  3;
	static final int	PREC_MULTIPLICATIVE  =  2;
	static final int	PREC_MULTIPLY        =  2;
	static final int    PREC_MODULO          =  2;
	static final int	PREC_UNARY           =  1;
	static final int	PREC_ZERO            =  0;
	static final int	PREC_SHIFT_RIGHT     =  4;
	static final int	PREC_SUBTRACT        =  3;
	static final int	PREC_DIVIDE          =  2;
	static final int	PREC_PREFIX          =  1;
	/**
	 * Same zero value as PREC_LEFT_PAREN; this is the name pushOperator tests to stop popping at a
	 * '('.
	 */
	static final int	PREC_BASE            =  0;
	static final int	PREC_GREATER         =  5;
	
	/**
	 * Most operators that may wait on the stack at one time; the next push makes pushInt throw
	 * Error.
	 */
	static final int	STACK_CAPACITY       = 32;
	/**
	 * Code passed to adjustBalance when an operator consumes one operand; PUSH, declared further
	 * down, adds one.
	 */
	static final int	BINARY               = 1;

	// variables for the parser to keep state.
	static StringBuffer           tokenBuffer;
	/**
	 * Postfix output of the current expression parse, in the order an evaluator should apply it;
	 * reset() empties it.
	 */
	static Vector                 outputs;
	/**
	 * Number of precedences held in valueStack. It moves together with the size of operatorStack
	 * whenever pushOperator or a ')' pushes or pops.
	 */
	static int                    stackTop;
	static int[]                  valueStack;
	/**
	 * Pending operators and '(' strings. reset() creates a new one, so it is null until the first
	 * parse.
	 */
	static Stack                  operatorStack;
	/**
	 * Count of '(' seen minus ')' seen; it must be zero when an expression parse finishes.
	 */
	static int                    parenLevel;
	/**
	 * Operands minus binary operators seen so far. adjustBalance keeps it at 0 or 1, and a
	 * complete expression ends at 1.
	 */
	static int                    balance;
	
		/**
		 * Parses a list such as "V10, V4:2A" into one row per entry: {address, length, bit
		 * position, interrupt flag}, with at most five rows. A plain reference gets length 1 and
		 * bit position -1; ".n" sets the bit position, ":n" sets the length, and a following 'A'
		 * turns the flag column from -1 to 1. That example yields {{10,1,-1,-1},{4,2,-1,1}}.
		 */
		public static int[][] parseVariableDestination(java.lang.String str){
		// Uppercasing first also admits lowercase 'v', 'a' and "none"; a null str throws
		// NullPointerException here.
		str = str.toUpperCase();
		if (str.equals("NONE")) return null;
		// Of the shared state, only tokenBuffer and the address field are used below, so this call
		// mainly clears leftover digits.
		reset();
		
		// Parallel column arrays with one slot per entry. Their fixed size of five is why every
		// recording step first checks total_cnt.
		int intarray[] = new int[5];
		int len_array[] = new int[5];
		int bitpos_array[] = new int[5];
		int interrupt_array[] = new int[5];
		int total_cnt = 0;
		// True just after an entry is recorded and false after a ','. Entries and commas must
		// therefore alternate, and a list cannot end with a comma.
		boolean is_address = false;
		// Allows one 'A' after each recorded entry. A second 'A' before another entry is recorded
		// is rejected.
		boolean interrupt_candidate = false;

		if (trace) System.out.println("WriteDestinaion Case => input string : " + str);
		int pos = 0;
		int state = 0;
		int end = STACK_CAPACITY;
		char c;
		// Empty or all-blank input runs charAt past the end and throws
		// StringIndexOutOfBoundsException before the 'V' check.
		for (c = ' '; (c = str.charAt(pos)) == ' '; pos++){} // flush whitespace
		if(c != 'V')  {
			logError("first character must be 'V'.");
			throw new Error("Invalid Expression.");
		}


		// Blanks are skipped here without ending a number, so "V1 2" reads as address 12, unlike
		// in the expression parsers.
		while (pos < str.length()) {
			while(pos < str.length() && (c = str.charAt(pos)) == ' ') pos++; // flush whitespace
			if (pos == str.length()) break; // only blanks were left

           // State 0 is between entries, 1 reads the address after 'V', 2 reads a bit position
           // after '.', and 3 reads a length after ':'.
           switch(state){
			   case 0:
					if(c == 'V'){
						if (is_address) {throw new Error("Invalid Expression.");
						}
						else{ state = 1; }
					}
				   	else if(c == ',') {
						if (is_address){
							is_address = false;
							state = 0;
						}
						else throw new Error("Invalid Expression.");
					}
					else if(c == 'A'){  // interrupt wait should be always after address setting
						if (interrupt_candidate){
							interrupt_candidate = false;
							// total_cnt is at least 1 here, because interrupt_candidate is set
							// only after an entry is recorded.
							interrupt_array[total_cnt - 1] = 1;  // correpond to last address
						}
						else{
							logError("no valid address for interrupt");
							throw new Error("Invalid Expression.");
						}
					}
					else {
							logError("Not valid Character in NORMAL Mode.");
							throw new Error("Invalid Expression.");
	
					} 
					break;
			   case 1:
					// Digits build the address, and the first non-digit decides what kind of entry
					// this is.
					if (isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Value length is zero.");
							throw new Error("Invalid Expression.");
					}	
					else if (c == '.') {
						// The address waits in the static field until the bit position after '.'
						// has been read.
						address = Integer.valueOf(takeToken()).intValue();
						state = 2;
					}
					else if (c == ':'){
						address = Integer.valueOf(takeToken()).intValue();
						state = 3;
					}
					else{ // single value = 1 byte
						// A sixth entry would not fit in the five-slot arrays.
						if (total_cnt >= 5){
							logError("too many address..");
							throw new Error("Invalid Expression.");
						}
						address = Integer.valueOf(takeToken()).intValue();
						intarray[total_cnt] = address;
						len_array[total_cnt] = 1;
						bitpos_array[total_cnt] = -1;
						interrupt_array[total_cnt] = -1;
						total_cnt = total_cnt + 1;
						is_address = true;
						interrupt_candidate = true; //will be possible interrupt wait
						state = 0;
						continue; // reprocess the terminating character

					} 
					break;
					
			    case 2:
					if(isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Bit-position is not specified.");
							throw new Error("Invalid Expression.");
					}	
						else{
						   if (total_cnt >= 5){
							 logError("too many address..");
							 throw new Error("Invalid Expression.");
						   }
						   int bitpos = Integer.valueOf(takeToken()).intValue();
						   // A bit entry records the shared address with length 1 and the bit
						   // position that was just read.
						   intarray[total_cnt] = address;
						   len_array[total_cnt] = 1;
						   bitpos_array[total_cnt] = bitpos;
						   interrupt_array[total_cnt] = -1;
						   total_cnt = total_cnt + 1;
						   is_address = true;
						   interrupt_candidate = true; // will be possible interrupt wait
						   state = 0;
						   continue;
						} 
					break;
			   case 3:
					if(isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Bit-Length is not specified.");
							throw new Error("Invalid Expression.");
					}	
					else{
					  if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					  }
					  // A length entry records the digits after ':' as its length and leaves the
					  // bit position at -1.
					  int len = Integer.valueOf(takeToken()).intValue();
					  intarray[total_cnt] = address;
					  len_array[total_cnt] = len;
					  bitpos_array[total_cnt] = -1;
					  interrupt_array[total_cnt] = -1;
					  total_cnt = total_cnt + 1;
					  is_address = true;
					  interrupt_candidate = true; // will be possible interrupt wait
					  state = 0;
					  continue;

					} 
					break;
			    default:
					break;
		   } // end of switch
		   if (trace) System.out.println(pos + " : " + c + " : --->state = " + state);
		   pos++;
		 } // end of while
		
		 // The entry still being read when input ends is recorded here from the digits left in
		 // tokenBuffer. An empty buffer records nothing, so input ending in "V" or "V3." leaves
		 // is_address false and is rejected below.
		 switch(state){
			case 0:
			  if (tokenBuffer.length() != 0) throw new Error("Invalid Expression.");
			  break;
			case 1:
				if (tokenBuffer.length() != 0) { 
					if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					}
					address = Integer.valueOf(takeToken()).intValue();
					intarray[total_cnt] = address;
					len_array[total_cnt] = 1;
					bitpos_array[total_cnt] = -1;
					interrupt_array[total_cnt] = -1;
					total_cnt = total_cnt + 1;
					is_address = true;
				}
				break;
			case 2:
				if (tokenBuffer.length() != 0) { 
					if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					}
				    traceToken("ram bit value");
					int bitpos = Integer.valueOf(takeToken()).intValue();
					intarray[total_cnt] = address;
					len_array[total_cnt] = -1;
					bitpos_array[total_cnt] = bitpos;
					interrupt_array[total_cnt] = -1;
					total_cnt = total_cnt + 1;
					is_address = true;
				}
			  break;
			case 3:
				if (tokenBuffer.length() != 0) { 
				  if (total_cnt >= 5){
					logError("too many address..");
					throw new Error("Invalid Expression.");
				  }
				  int len = Integer.valueOf(takeToken()).intValue();
				  intarray[total_cnt] = address;
				  len_array[total_cnt] = len;
				  bitpos_array[total_cnt] = -1;
				  interrupt_array[total_cnt] = -1;
				  total_cnt = total_cnt + 1;
				  is_address = true;
				}
				break;
			case 4:
				logError("double_operator case:!!!!!!");
				break;
		 }

		 // Rejects an empty list and a trailing comma such as "V1,".
		 if (is_address == false) throw new Error("Invalid Expression.");
		 // Copies only the filled slots, so the caller gets exactly total_cnt rows of four
		 // columns.
		 int [][] return_mat = new int[total_cnt][4];
		 for(int loop = 0; loop < total_cnt; loop++){
			 return_mat[loop][0] = intarray[loop];
			 return_mat[loop][1] = len_array[loop];
			 return_mat[loop][2] = bitpos_array[loop];
             return_mat[loop][3] = interrupt_array[loop];
		 }
		 return return_mat; 
	}

	/**
	 * Turns an infix expression over numbers and V references into postfix order. It returns
	 * operands (Integer, Double, CacheReader, BitTest) and operator objects in the order they
	 * should be applied. For "V1 + 2 * 3" the result is [CacheReader(1,1), 2, 3, Multiply, Add]:
	 * Multiply (2) is stacked above Add (3), and the final drain releases it first.
	 */
	public static Object[] parseVariableExpression(java.lang.String str){
		str = str.toUpperCase();
		if (str.equals("NONE")) return null;
		reset();
		if (trace) System.out.println("ValueExpression =>  input string : " + str);
		
		int pos = 0;
		int state = 0;
		int end = STACK_CAPACITY;
		char c;
		for (c = ' '; (c = str.charAt(pos)) == ' '; pos++); // flush whitespace
		char prev_char = ' ';
		// The first non-blank character must start an operand, a group or a negation, so a leading
		// '+' is refused here rather than by the balance count.
		if (isDigit(c) || c == 'V' || c == '(' || c == '!' ){ }  // first character (any part) must be one of them.
		else{
			logError("Error!!! Invalid Expression.");
			throw new Error("Invalid Expression.");
		}
		
		while (pos < str.length()) {
			// Records where this pass began, so the blank check below can tell whether any blanks
			// were skipped.
			int blanks = pos;
			while(pos < str.length() && (c = str.charAt(pos)) == ' ') pos++; // flush whitespace
			if (pos == str.length()) break; // only blanks were left
			// A blank ends a number: "1 2" is two operands in a row and is rejected, not read as 12.
			if (pos > blanks && state != 4 && tokenBuffer.length() != 0 && (isDigit(c) || c == '.')) throw new Error("Invalid Expression.");

			// State 0 reads numbers and operators; states 1 to 3 read a V reference's address, bit
			// position and length as in parseVariableDestination; state 4 holds one comparison or
			// logic character until the next character shows whether it starts a pair.
			switch(state) {
			  case 0:
					// Digits and '.' build one number. Any other character ends it: the number is
					// emitted, and then the character is handled on its own.
					if (isDigit(c)) tokenBuffer.append(c);
					else if (c == '.'){ tokenBuffer.append(c); 
						decimalSeen = true;}
					else {
						if(tokenBuffer.length() != 0) {
							traceToken("value");
							if (decimalSeen){
								try{
									// new Double rejects text such as "1.2.3" or "." with
									// NumberFormatException, which is turned into Error here.
									emitOutput(new Double(takeToken()));
									adjustBalance(PUSH);
									decimalSeen = false;
								}
								catch (Exception e) {
									throw new Error("Invalid Expression.");
								}
							}
							else{
								try{
									// A digit run too large for int fails in the same way and
									// becomes Error.
									emitOutput(new Integer(takeToken()));
									adjustBalance(PUSH);
								}
								catch (Exception e){
									throw new Error("Invalid Expression.");
								}
							}
						}
						// 'V' starts a reference. A comparison or logic character is parked in
						// tokenBuffer for state 4, while '+', '-', '*', '/', '%', '^', '(' and ')'
						// go to handleToken at once.
						if (c=='V') state = 1;
						else if (isCompareOrLogicOp(c)) { tokenBuffer.append(c); state = 4;}
						else if (isArithmeticOp(c)) { 
                              tokenBuffer.append(c);
                              traceToken("operator");
							  handleToken(takeToken());
							  }
						else {
							logError("Not valid Character in NORMAL Mode.");
							throw new Error("Invalid Expression.");
							}
					}
					break;
				case 1:
						if (isDigit(c)) tokenBuffer.append(c);
						else if(tokenBuffer.length() == 0){
								logError("Value length is zero.");
								throw new Error("Invalid Expression.");
						}	
						else if (c == '.') {
							// A digit run too large for int is not caught here and escapes as
							// NumberFormatException, not Error.
							address = Integer.valueOf(takeToken()).intValue();
							state = 2;
						}
						else if (c == ':'){
							address = Integer.valueOf(takeToken()).intValue();
							state = 3;
						}
						else {
							 traceToken("ram value");
							 address = Integer.valueOf(takeToken()).intValue();
							 // A reference with neither '.' nor ':' reads a length of 1 at the
							 // address.
							 emitOutput(new CacheReader(address,1));
							 adjustBalance(PUSH);
							 state = 0;
							 continue; // reprocess the terminating character
						} 
						break;
				case 2:
						if (isDigit(c)) tokenBuffer.append(c);
						else if(tokenBuffer.length() == 0){
								logError("Bit-position is not specified.");
								throw new Error("Invalid Expression.");
						}	
						else{
						   int bitpos = Integer.valueOf(takeToken()).intValue();
						   traceToken("ram bit value");
						   // Pairs the address saved in state 1 with the bit position just read.
						   emitOutput(new BitTest(address,bitpos));
						   adjustBalance(PUSH);
						   state = 0;
						   continue;
						} 
						break;
				case 3:
						if (isDigit(c)) tokenBuffer.append(c);
						else if(tokenBuffer.length() == 0){
								logError("Bit-Length is not specified.");
								throw new Error("Invalid Expression.");
						}	
						else{
							  int len = Integer.valueOf(takeToken()).intValue();
							  traceToken("ram value length");
							  // Pairs the address saved in state 1 with the length just read.
							  emitOutput(new CacheReader(address, len)); 
							  adjustBalance(PUSH);
							  state = 0;
							  continue;
						} 
						break;
				case 4:
						// Blanks never update prev_char, so it still holds the parked character
						// and "> =" is read the same as ">=". Each recognised pair discards the
						// parked character and pushes its own operator, while any other pair, such
						// as "=>" or "!!", is rejected.
						if (isCompareOrLogicOp(c)){
                          if ((prev_char == '>') && (c == '>')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftRight(), PREC_SHIFT_RIGHT);
								// The balance update can follow pushOperator because pushOperator
								// never reads balance.
								adjustBalance(BINARY);
						   		state = 0;
						   }
						   else if (( prev_char == '>') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new GreaterOrEqual(), PREC_ORDERING);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if ((prev_char == '<') && (c == '<')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftLeft(), PREC_SHIFT_LEFT);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '<') && (c =='=')){  
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LessOrEqual(), PREC_LESS_EQUAL);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '=') && (c == '=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new Equal(), PREC_EQUALITY);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if (( prev_char == '!') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new NotEqual(), PREC_INEQUALITY);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '&') && (c =='&')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalAnd(), PREC_LOGICAL_AND);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '|') && (c =='|')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalOr(), PREC_LOGICAL_OR);
								adjustBalance(BINARY);
								state = 0;
							}
						   else {
							   logError("Invalue DoubleOperator!!!");
							   throw new Error("Invalid Expression.");
						   }
						}
						else if (c == 'V'){
							 traceToken("operator");
							 handleToken(takeToken());
							 state = 1;
						 }
						else if (c == '(') {
							 traceToken("operator");
							 handleToken(takeToken());
							 state = 0;
							 continue; // the parenthesis is read again in state 0
						}
						else if (isDigit(c)) {
							 traceToken("operator");
							 handleToken(takeToken());
							 tokenBuffer.append(c);
							 state = 0;
						}
						else{
							logError("Invalue DoubleOperator!!!");
							throw new Error("Invalid Expression.");		
						}
						break;
                   default:
						break;
			}
			if (trace) System.out.println(pos + " : " + c + " : --->state = " + state);			
			// Paths that use continue skip both of these updates, so the same character is read
			// again at the same pos, and prev_char still names the character before it.
			prev_char = c; 
			pos++;
		}

		
		// Input can end with an operand still in tokenBuffer, so it is emitted here according to
		// the state. A parked character in state 4 means the expression ends in an operator.
		if (tokenBuffer.length() != 0) {
			if (trace)System.out.println("Final Element Checking");
			switch(state){
				case 0:
					traceToken("value");
					if (decimalSeen){
						try{
							emitOutput(new Double(takeToken()));
							adjustBalance(PUSH);
							decimalSeen = false;   // clear...
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					else{
						try{
							emitOutput(new Integer(takeToken()));
							adjustBalance(PUSH);
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					break;
				case 1:
					traceToken("ramvalue");
					address = Integer.valueOf(takeToken()).intValue();
					emitOutput(new CacheReader(address, 1));
					adjustBalance(PUSH);
					break;
				case 2:					 
					int bitpos = Integer.valueOf(takeToken()).intValue();
					traceToken("ram bit value");
					emitOutput(new BitTest(address, bitpos));
					adjustBalance(PUSH);
					break;
				case 3:
					int len = Integer.valueOf(takeToken()).intValue();
					traceToken("ram length value");
					emitOutput(new CacheReader(address, len));
					adjustBalance(PUSH);
					break;
				case 4:
					logError("double_operator case:!!!!!!");
					throw new Error("Invalid Expression.");
					
			}

		}
		else{
			// With nothing pending, only state 0 is complete. Ending in state 1, 2 or 3 means a
			// 'V', '.' or ':' had no digits after it, as in "V3:".
			if (state != 0){
				logError("final element is not correct.");
			    throw new Error("Invalid Expression.");
			}
		}

        // EMPTYING THE STACK...
	    while(operatorStack.empty() == false){
			// Operators still waiting go to the output in last-in, first-out order.
			emitOutput(operatorStack.pop()); 
		}	

		// check if parenLevel is zero
		if (parenLevel != 0){
			logError("parenLevel = " + parenLevel + "   : level is not zero.");
			throw new Error("Invalid Expression");
		}

		// A trailing binary operator, as in "1+", leaves balance at 0, and the expression is
		// rejected here.
		if (balance != 1){
			logError("balance = " + balance + " : balance is not 1.");	
			throw new Error("Invalid Expression");
		}

	    // Copies into a new array, so the next parse's reset() does not alter the array returned
	    // now.
	    Object[] returnobj = new Object[outputs.size()];
	    for(int loop1 = 0; loop1 < outputs.size(); loop1++)
			returnobj[loop1] = outputs.elementAt(loop1);


	    if (verbose){
  		System.out.println("Output Result Display!!!!");
	   	for(int loop = 0; loop < returnobj.length;loop++)
			  System.out.println(loop + " : " + returnobj[loop]);
			  System.out.println("Main is done.");
	    }

	 	return returnobj;

	}

	/**
	 * Runs the same infix-to-postfix pass for write expressions. Here the only reference is 'S',
	 * which becomes a CounterRef built on dev, and numbers and operators follow the rules of
	 * parseVariableExpression. Each 'S' gets its own CounterRef. "S * 2" yields [CounterRef, 2,
	 * Multiply].
	 */
	public static Object[] parseWriteExpression(java.lang.String str, HdValueSource dev){
		str = str.toUpperCase();
		if (str.equals("NONE")) return null;
		reset();
		if (trace) System.out.println("WriteExpression case => input string : " + str);

		int pos = 0;
		int state = 0;
		int end = STACK_CAPACITY;
		char c;
		for (c = ' '; (c = str.charAt(pos)) == ' '; pos++){} // flush whitespace
		char prev_char = ' ';
		// Here the first non-blank character must be a digit, 'S', '(' or '!'.
		if (isDigit(c) || c == 'S' || c == '(' || c == '!' ){ }  // first character (any part) must be one of them.
		else{
			logError("Error!!! Invalid Expression.");
			throw new Error("Invalid Expression.");
		}
		
		while (pos < str.length()) {
			int blanks = pos;
			while(pos < str.length() && (c = str.charAt(pos)) == ' ') pos++; // flush whitespace
			if (pos == str.length()) break; // only blanks were left
			// A blank ends a number: "1 2" is two operands in a row and is rejected, not read as 12.
			if (pos > blanks && state != 4 && tokenBuffer.length() != 0 && (isDigit(c) || c == '.')) throw new Error("Invalid Expression.");

			// Only states 0 and 4 occur here, because 'S' has no digits after it.
			switch(state) {
			  case 0:
					if (isDigit(c)) tokenBuffer.append(c);
					else if (c == '.'){ tokenBuffer.append(c); 
						decimalSeen = true;}
					else {
						if(tokenBuffer.length() != 0) {
							traceToken("value");
							if (decimalSeen){
								try{
									emitOutput(new Double(takeToken()));
									adjustBalance(PUSH);
									decimalSeen = false;
								}
								catch (Exception e) {
									throw new Error("Invalid Expression.");
								}
							}
							else{
								try{
									emitOutput(new Integer(takeToken()));
									adjustBalance(PUSH);
								}
								catch (Exception e){
									throw new Error("Invalid Expression.");
								}
							}
						}
						// 'S' is a complete operand by itself, so it is emitted at once and the
						// state stays 0. "S S" raises balance to 2 and is rejected by
						// adjustBalance.
						if (c=='S') { 
							emitOutput(new CounterRef(dev));
							adjustBalance(PUSH);
						}
						else if (isCompareOrLogicOp(c)) { tokenBuffer.append(c); state = 4;}
						else if (isArithmeticOp(c)) { 
                              tokenBuffer.append(c);
                              traceToken("operator");
							  handleToken(takeToken());
							  }
						else {
							logError("Not valid Character in NORMAL Mode.");
							throw new Error("Invalid Expression.");
							}
						}
						break;
				case 4:
						if (isCompareOrLogicOp(c)){
                          if ((prev_char == '>') && (c == '>')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftRight(), PREC_SHIFT_RIGHT);
								adjustBalance(BINARY);
						   		state = 0;
						   }
						   else if (( prev_char == '>') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new GreaterOrEqual(), PREC_ORDERING);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if ((prev_char == '<') && (c == '<')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftLeft(), PREC_SHIFT_LEFT);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '<') && (c =='=')){  
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LessOrEqual(), PREC_LESS_EQUAL);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '=') && (c == '=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new Equal(), PREC_EQUALITY);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if (( prev_char == '!') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new NotEqual(), PREC_INEQUALITY);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '&') && (c =='&')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalAnd(), PREC_LOGICAL_AND);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '|') && (c =='|')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalOr(), PREC_LOGICAL_OR);
								adjustBalance(BINARY);
								state = 0;
							}
						   else {
							   logError("Invalue DoubleOperator!!!");
							   throw new Error("Invalid Expression.");
						   }
						}
						else if (c == 'S'){
							 traceToken("operator");
							 handleToken(takeToken());
							 emitOutput(new CounterRef(dev));
							 adjustBalance(PUSH);
							 state = 0;
						 }
						else if (c == '(') {
							 traceToken("operator");
							 handleToken(takeToken());
							 state = 0;
							 continue; // the parenthesis is read again in state 0
						}
						else if (isDigit(c)) {
							 traceToken("operator");
							 handleToken(takeToken());
							 tokenBuffer.append(c);
							 state = 0;
						}
						else{
							logError("Invalue DoubleOperator!!!");
							throw new Error("Invalid Expression.");		
						}
						break;
                   default:
						break;
			}
			if (trace) System.out.println(pos + " : " + c + " : --->state = " + state);			
			prev_char = c; 
			pos++;
		}

		
		// Only a number in state 0 or a parked operator in state 4 can remain at the end; the
		// parked operator means the expression ends in an operator.
		if (tokenBuffer.length() != 0) {
			switch(state){
				case 0:
					traceToken("value");
					if (decimalSeen){
						try{
							emitOutput(new Double(takeToken()));
							adjustBalance(PUSH);
							decimalSeen = false;   // clear...
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					else{
						try{
							emitOutput(new Integer(takeToken()));
							adjustBalance(PUSH);
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					break;
				case 4:
					logError("double_operator case:!!!!!!");
					throw new Error("Invalid Expression.");
					
			}

		}
  	   // Releases the remaining operators in last-in, first-out order, after any final operand has
  	   // been emitted.
  	   while(operatorStack.empty() == false){
			emitOutput(operatorStack.pop()); 
		}	
		
		// check if parenLevel is zero
		if (parenLevel != 0){
			logError("parenLevel = " + parenLevel + "   : level is not zero.");
			throw new Error("Invalid Expression");
		}

		// As in parseVariableExpression, exactly one value must remain, so a trailing binary
		// operator fails here.
		if (balance != 1){
			logError("balance = " + balance + " : balance is not 1.");	
			throw new Error("Invalid Expression");
		}


	    Object[] returnobj = new Object[outputs.size()];
	    for(int loop1 = 0; loop1 < outputs.size(); loop1++)
			returnobj[loop1] = outputs.elementAt(loop1);
	        if (verbose){
				System.out.println("Output Result Display!!!!");
				for(int loop = 0; loop < returnobj.length;loop++)
				   System.out.println(loop + " : " + returnobj[loop]);
				System.out.println("Main is done.");
			}
	 	return returnobj;
				
	}

	/**
	 * Prints operatorStack from top to bottom, then pushes the entries back from temp_stack so
	 * that the stack keeps its original order.
	 */
	static void dumpStack(){
		 Stack temp_stack = new Stack();
		 int cnt = 0;
		 Object rst;
     	 while (operatorStack.empty() != true){
			rst = operatorStack.pop();
			System.out.println("Stack : " + cnt + "  " + rst);
		    temp_stack.push(rst); 
		 }
		 while (temp_stack.empty() != true) operatorStack.push(temp_stack.pop());
		 temp_stack = null;
	}

	/**
	 * Only prints; each caller throws its Error itself afterwards.
	 */
	private static void logError(String message) {
		if (verbose) System.out.println("Error Message : " + message );
	}

	/**
	 * Shows the current tokenBuffer without clearing it, so the text shown depends on whether
	 * takeToken has already run.
	 */
	private static void traceToken(String message){
		if (trace) System.out.println(message + " = " + tokenBuffer.toString());
	}


	/**
	 * Returns the collected text and empties the buffer, so the next token starts from nothing.
	 */
	private static String takeToken() {
		String token = tokenBuffer.toString();
		tokenBuffer.setLength(0); 
		return token;
	}
	
	/**
	 * Reads the precedence of the top operator without removing it.
	 */
	private static int peekInt(){
		if (stackTop - 1 < 0){
			logError("Stack has no element!!!!");
			throw new Error("Invalid Expression.");
		}
		return valueStack[stackTop - 1];
	}

	/**
	 * Decrements before checking, so an underflow leaves stackTop at -1 until the next reset().
	 */
	private static int popInt(){
		if (--stackTop < 0){
			logError("Stack has no element!!!!");
			throw new Error("Invalid Expression.");
		}
		return valueStack[stackTop];
	}

	/**
	 * Stores the precedence that belongs with the operator just pushed on operatorStack.
	 */
	private static void pushInt(int precedence){
		if (stackTop < STACK_CAPACITY){
			valueStack[stackTop++] = precedence; 
		}
		else {
			logError("Stack Overflow!!!!!");
			throw new Error("Invalid Expression.");
		}
	}

	/**
	 * Pops and emits each stacked operator whose precedence number is less than or equal to the
	 * new one's, stopping at an empty stack or at a '(' marker, then pushes the new operator and
	 * its precedence. Because equal numbers pop, operators on the same level associate left: "8 -
	 * 3 - 1" gives [8, 3, Subtract, 1, Subtract], since the first Subtract is emitted before the
	 * second is pushed.
	 */
	private static void pushOperator(Object operator, int precedence){
	  Object op;
	  int pc;
	  while(true) {
	   if (operatorStack.empty() == true){
	      operatorStack.push(operator);
	      pushInt(precedence);
	      return;
	   }
       op = operatorStack.peek();
       pc = peekInt();
       if ((pc <= precedence) && (pc != PREC_BASE)) {  // operator precedence check
		   op = operatorStack.pop();
	       pc = popInt();
		   emitOutput(op);
		   continue;
       } else {
		   operatorStack.push(operator);
		   pushInt(precedence);
		   return;
       }
	  }
	}
	
    /**
     * Builds the operator from the token's first character only, updates balance and parenLevel as
     * that operator requires, and passes it to pushOperator. A ')' instead unwinds the stack.
     */
    private static void handleToken(String tokenStr){
		Object operator = null;
		int		precedence = -1;
		char ch;
		ch = tokenStr.charAt(0);
		
		// A ')' needs an operand just before it (balance 1), so "()" and "(1+)" are rejected. It
		// then emits operators down to the nearest '(' string, which is dropped together with its
		// stacked precedence.
		if (ch == ')'){
			 parenLevel--;
			 if (balance != 1) throw new Error("Invalid Expression : right paren");
			 while (operatorStack.empty() == false){
				 operator = operatorStack.pop();
				 precedence = popInt();
				  // Only '(' is stored on the stack as a String, which is how it is told apart
				  // from operator objects.
				  if (operator instanceof java.lang.String) {
					  if (((String)operator).charAt(0) == '(') return;
				  }
				  emitOutput(operator);
			 }
			 return;
    	 } 

        switch (ch){
			case '(':
				operator = new String("(");
				precedence = PREC_LEFT_PAREN;
				parenLevel++;
				// A '(' must come where an operand is expected (balance 0), so "2(3)" is rejected.
				if (balance != 0) throw new Error("Invalid Expression : left paren");
				break;
			case '!':
			    // '!' takes one operand and leaves one, so balance is not changed.
			    operator = new LogicalNot();
   				precedence = PREC_NOT;
				break;
			case '+':
				operator = new Add();
       			precedence = PREC_ADDITIVE;
				// Each binary operator needs another operand after it, so balance drops from 1 to
				// 0. With no operand before it, as in "(+1", balance goes to -1 and the parse
				// fails.
				adjustBalance(BINARY);
				break;
			case '-':
				operator = new Subtract();
				precedence = PREC_ADDITIVE;
				adjustBalance(BINARY);
				break;
			case '*':
				operator = new Multiply();
				precedence = PREC_MULTIPLICATIVE;
				adjustBalance(BINARY);
				break;
			case '/':
				operator = new Divide();
				precedence = PREC_MULTIPLICATIVE;
				adjustBalance(BINARY);
				break;
			case '%':
    			operator = new Modulo();
				precedence = PREC_MULTIPLICATIVE;
				adjustBalance(BINARY);
				break;
    	    case '^':
				operator = new BitXor();
				precedence = PREC_POWER; 
				adjustBalance(BINARY);
				break;
			case '<':
				operator = new LessThan();
				precedence = PREC_COMPARE;
				adjustBalance(BINARY);
				break;
			case '>':
				operator = new GreaterThan();
				precedence = PREC_COMPARE;
				adjustBalance(BINARY);
				break;
			case '|':
				operator = new BitOr();
				precedence = PREC_BIT_OR;
				adjustBalance(BINARY);
				break;
	        case '&':
				operator = new BitAnd();
				precedence = PREC_BIT_AND;
				adjustBalance(BINARY);
				break;
			default:
				break;
		}

		pushOperator(operator, precedence);
    }

    /**
     * Code passed to adjustBalance for an operand.
     */
    private final static int PUSH=0;

 	/**
 	 * Adds one for an operand (PUSH) or removes one for a binary operator (BINARY), and requires
 	 * balance to stay at 0 or 1, so operands and binary operators must alternate. In "V1 V2" the
 	 * second reference raises it to 2; in "1 + * 2" the '*' lowers it to -1.
 	 */
 	private static void adjustBalance(int type) {
    	if (type == PUSH) {
			balance++;
		}
    	else if (type == BINARY) {
			balance--;
		}

		if (balance > 1) {
			logError("Value-Value has come.");
			throw new Error("Invalid Expression");
		}

		if (balance < 0) {
			logError("operator first case or operator-operator case");
			throw new Error("Invalid Expression");
		}
	}

/* method for output stream */

     private static void emitOutput(Object o){
	 	if (trace) System.out.println("call passoutput : " + o);
        // Operands arrive here as soon as they are read, and operators only when pushOperator, a
        // ')' or the final drain releases them.
        outputs.addElement(o);
	
     }


/* lower level stuff */

    private static final boolean isDigit(char ch) {
		// Accepts only ASCII '0' to '9'.
		if ('0' <= ch && ch<= '9') return true;
		return false;
    }

/* lower level stuff */

    private static final boolean isLetter(char ch) {
		if ('a' <= ch && ch<= 'z') return true;
		return false;
    }
	
	/**
	 * Linear search of comparisonOps.
	 */
	private static boolean isCompareOrLogicOp(char ch){
	  int i;
	  for(i = 0; i < comparisonOps.length; i++)
		if (ch == comparisonOps[i]) return true;
	  return false;
	}

	private static boolean isArithmeticOp(char ch){
	  int i;
	  for(i = 0; i < arithmeticOps.length; i++)
	    if (ch == arithmeticOps[i]) return true;
	  return false;
	}
	
	/**
	 * Runs at the start of every parse, so state left by a parse that threw Error does not reach
	 * the next one. It clears the token, the decimal flag and the output, replaces operatorStack,
	 * and zeroes stackTop, balance and parenLevel.
	 */
	private static void reset(){
		tokenBuffer.setLength(0);
		decimalSeen = false;
		outputs.setSize(0);
		operatorStack = new Stack();
		stackTop = 0;
    	balance = 0;
    	parenLevel = 0;
	}

	/**
	 * Runs the same pass as parseVariableExpression for 'M' references. After ':', a type letter
	 * may stand in for a digit length. "M8:S + 1" yields [CacheReader(8,2), 1, Add].
	 */
	public static Object[] parseMemoryExpression(java.lang.String str){
		str = str.toUpperCase();
		if (str.equals("NONE")) return null;
		reset();
		if (trace) System.out.println("ValueExpression =>  input string : " + str);
		
		int pos = 0;
		int state = 0;
		int end = STACK_CAPACITY;
		char c;
		for (c = ' '; (c = str.charAt(pos)) == ' '; pos++){} // flush whitespace
		char prev_char = ' ';

		// Here the first non-blank character must be a digit, 'M', '(' or '!'.
		if (isDigit(c) || c == 'M' || c == '(' || c == '!' ){ }  // first character (any part) must be one of them.
		else{
			logError("Error!!! Invalid Expression.");
			throw new Error("Invalid Expression.");
		}
		
		while (pos < str.length()) {
			int blanks = pos;
			while(pos < str.length() && (c = str.charAt(pos)) == ' ') pos++; // flush whitespace
			if (pos == str.length()) break; // only blanks were left
			// A blank ends a number: "1 2" is two operands in a row and is rejected, not read as 12.
			if (pos > blanks && state != 4 && tokenBuffer.length() != 0 && (isDigit(c) || c == '.')) throw new Error("Invalid Expression.");

			switch(state) {
			  case 0:
					if (isDigit(c)) tokenBuffer.append(c);
					else if (c == '.'){ tokenBuffer.append(c); 
						decimalSeen = true;}
					else {
						if(tokenBuffer.length() != 0) {
							traceToken("value");
							if (decimalSeen){
								try{
									emitOutput(new Double(takeToken()));
									adjustBalance(PUSH);
									decimalSeen = false;
								}
								catch (Exception e) {
									throw new Error("Invalid Expression.");
								}
							}
							else{
								try{
									emitOutput(new Integer(takeToken()));
									adjustBalance(PUSH);
								}
								catch (Exception e){
									throw new Error("Invalid Expression.");
								}
							}
						}
						// 'M' starts a reference here, in the role 'V' plays in
						// parseVariableExpression.
						if (c=='M') state = 1;
						else if (isCompareOrLogicOp(c)) { tokenBuffer.append(c); state = 4;}
						else if (isArithmeticOp(c)) { 
                              tokenBuffer.append(c);
                              traceToken("operator");
							  handleToken(takeToken());
							  }
						else {
							logError("Not valid Character in NORMAL Mode.");
							throw new Error("Invalid Expression.");
						}
					}
					break;
				case 1:
						if (isDigit(c)) tokenBuffer.append(c);
						else if(tokenBuffer.length() == 0){
								logError("Value length is zero.");
								throw new Error("Invalid Expression.");
						}	
						else if (c == '.') {
							address = Integer.valueOf(takeToken()).intValue();
							state = 2;
						}
						else if (c == ':'){
							address = Integer.valueOf(takeToken()).intValue();
							state = 3;
						}
						else {
							 traceToken("ram value");
							 address = Integer.valueOf(takeToken()).intValue();
							 emitOutput(new CacheReader(address,1));
							 adjustBalance(PUSH);
							 state = 0;
							 continue; // reprocess the terminating character
						} 
						break;
				case 2:
						if (isDigit(c)) tokenBuffer.append(c);
						else if(tokenBuffer.length() == 0){
								logError("Bit-position is not specified.");
								throw new Error("Invalid Expression.");
						}	
						else{
						   int bitpos = Integer.valueOf(takeToken()).intValue();
						   traceToken("ram bit value");
						   emitOutput(new BitTest(address,bitpos));
						   adjustBalance(PUSH);
						   state = 0;
						   continue;
						} 
						break;
				case 3:
						// type letters stand for byte lengths: B=1, S=2, I=4, F=4, D=8
						if (isDigit(c)) tokenBuffer.append(c);
						else if (c == 'B') tokenBuffer.append('1');
						else if (c == 'S') tokenBuffer.append('2');
						else if (c == 'I') tokenBuffer.append('4');
						else if (c == 'F') tokenBuffer.append('4');
						else if (c == 'D') tokenBuffer.append('8');
						else if(tokenBuffer.length() == 0){
								logError("Bit-Length is not specified.");
								throw new Error("Invalid Expression.");
						}	
						else{
							  // The length comes from the digits collected, including any appended
							  // for type letters.
							  int len = Integer.valueOf(takeToken()).intValue();
							  traceToken("ram value length");
							  emitOutput(new CacheReader(address, len)); 
							  adjustBalance(PUSH);
							  state = 0;
							  continue;
						} 
						break;
				case 4:
						if (isCompareOrLogicOp(c)){
                          if ((prev_char == '>') && (c == '>')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftRight(), PREC_SHIFT_RIGHT);
								adjustBalance(BINARY);
						   		state = 0;
						   }
						   else if (( prev_char == '>') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new GreaterOrEqual(), PREC_ORDERING);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if ((prev_char == '<') && (c == '<')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new ShiftLeft(), PREC_SHIFT_LEFT);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '<') && (c =='=')){  
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LessOrEqual(), PREC_LESS_EQUAL);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '=') && (c == '=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new Equal(), PREC_EQUALITY);
								adjustBalance(BINARY);
								state = 0;
						   }
						   else if (( prev_char == '!') && (c =='=')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new NotEqual(), PREC_INEQUALITY);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '&') && (c =='&')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalAnd(), PREC_LOGICAL_AND);
								adjustBalance(BINARY);
								state = 0;
							}
						   else if (( prev_char == '|') && (c =='|')){
								tokenBuffer.setLength(0);
								traceToken("operator");
								pushOperator(new LogicalOr(), PREC_LOGICAL_OR);
								adjustBalance(BINARY);
								state = 0;
							}
						   else {
							   logError("Invalue DoubleOperator!!!");
							   throw new Error("Invalid Expression.");
						   }
						}
						else if (c == 'M'){
							 traceToken("operator");
							 handleToken(takeToken());
							 state = 1;
						 }
						else if (c == '(') {
							 traceToken("operator");
							 handleToken(takeToken());
							 state = 0;
							 continue; // the parenthesis is read again in state 0
						}
						else if (isDigit(c)) {
							 traceToken("operator");
							 handleToken(takeToken());
							 tokenBuffer.append(c);
							 state = 0;
						}
						else{
							logError("Invalue DoubleOperator!!!");
							throw new Error("Invalid Expression.");		
						}
						break;
                   default:
						break;
			}
			if (trace) System.out.println(pos + " : " + c + " : --->state = " + state);			
			prev_char = c; 
			pos++;
		}

		
		// As in parseVariableExpression, a pending operand is emitted according to the state, and
		// a parked operator means the expression ends in an operator.
		if (tokenBuffer.length() != 0) {
			if (trace)System.out.println("Final Element Checking");
			switch(state){
				case 0:
					traceToken("value");
					if (decimalSeen){
						try{
							emitOutput(new Double(takeToken()));
							adjustBalance(PUSH);
							decimalSeen = false;   // clear...
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					else{
						try{
							emitOutput(new Integer(takeToken()));
							adjustBalance(PUSH);
						}
						catch(Exception e){
							throw new Error("Invalid Expression.");
						}
					}
					break;
				case 1:
					traceToken("ramvalue");
					address = Integer.valueOf(takeToken()).intValue();
					emitOutput(new CacheReader(address, 1));
					adjustBalance(PUSH);
					break;
				case 2:					 
					int bitpos = Integer.valueOf(takeToken()).intValue();
					traceToken("ram bit value");
					emitOutput(new BitTest(address, bitpos));
					adjustBalance(PUSH);
					break;
				case 3:
					int len = Integer.valueOf(takeToken()).intValue();
					traceToken("ram length value");
					emitOutput(new CacheReader(address, len));
					adjustBalance(PUSH);
					break;
				case 4:
					logError("double_operator case:!!!!!!");
					throw new Error("Invalid Expression.");
					
			}

		}
		else{
			// Ending in state 1, 2 or 3 with nothing collected means an 'M', '.' or ':' had no
			// digits or type letter after it.
			if (state != 0){
				logError("final element is not correct.");
			    throw new Error("Invalid Expression.");
			}
		}

        // EMPTYING THE STACK...
	    while(operatorStack.empty() == false){
			emitOutput(operatorStack.pop()); 
		}	

		// check if parenLevel is zero
		if (parenLevel != 0){
			logError("parenLevel = " + parenLevel + "   : level is not zero.");
			throw new Error("Invalid Expression");
		}

		// A trailing binary operator leaves balance at 0 and is rejected here.
		if (balance != 1){
			logError("balance = " + balance + " : balance is not 1.");	
			throw new Error("Invalid Expression");
		}

	    Object[] returnobj = new Object[outputs.size()];
	    for(int loop1 = 0; loop1 < outputs.size(); loop1++)
			returnobj[loop1] = outputs.elementAt(loop1);


	    if (verbose){
  		System.out.println("Output Result Display!!!!");
	   	for(int loop = 0; loop < returnobj.length;loop++)
			  System.out.println(loop + " : " + returnobj[loop]);
			  System.out.println("Main is done.");
	    }

	 	return returnobj;

	}
	
	/**
	 * Uses the same list format and row layout as parseVariableDestination, with 'M' in place of
	 * 'V'. After ':' only digits are accepted, so "M4:S" is rejected even though
	 * parseMemoryExpression allows it.
	 */
	public static int[][] parseMemoryDestination(java.lang.String str){
		str = str.toUpperCase();
		if (str.equals("NONE")) return null;
		reset();
		
		int intarray[] = new int[5];
		int len_array[] = new int[5];
		int bitpos_array[] = new int[5];
		int interrupt_array[] = new int[5];
		int total_cnt = 0;
		boolean is_address = false;
		boolean interrupt_candidate = false;

		if (trace) System.out.println("WriteDestinaion Case => input string : " + str);

		int pos = 0;
		int state = 0;
		int end = STACK_CAPACITY;
		char c;
		for (c = ' '; (c = str.charAt(pos)) == ' '; pos++){} // flush whitespace
		// Empty or all-blank input has already thrown StringIndexOutOfBoundsException in the loop
		// above.
		if(c != 'M')  {
			logError("first character must be 'M'.");
			throw new Error("Invalid Expression.");
		}


		while (pos < str.length()) {
			while(pos < str.length() && (c = str.charAt(pos)) == ' ') pos++; // flush whitespace
			if (pos == str.length()) break; // only blanks were left

           switch(state){
			   case 0:
					if(c == 'M'){
						if (is_address) {throw new Error("Invalid Expression.");
						}
						else{ state = 1; }
					}
				   	else if(c == ',') {
						if (is_address){
							is_address = false;
							state = 0;
						}
						else throw new Error("Invalid Expression.");
					}
					else if(c == 'A'){  // interrupt wait should be always after address setting
						if (interrupt_candidate){
							interrupt_candidate = false;
							// Marks the last recorded entry; total_cnt is at least 1 because
							// interrupt_candidate is set only after recording.
							interrupt_array[total_cnt - 1] = 1;  // correpond to last address
						}
						else{
							logError("no valid address for interrupt");
							throw new Error("Invalid Expression.");
						}
					}
					else {
							logError("Not valid Character in NORMAL Mode.");
							throw new Error("Invalid Expression.");
					} 
					break;
			   case 1:
					if (isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Value length is zero.");
							throw new Error("Invalid Expression.");
					}	
					else if (c == '.') {
						address = Integer.valueOf(takeToken()).intValue();
						state = 2;
					}
					else if (c == ':'){
						address = Integer.valueOf(takeToken()).intValue();
						state = 3;
					}
					else{ // single value = 1 byte
						if (total_cnt >= 5){
							logError("too many address..");
							throw new Error("Invalid Expression.");
						}
						address = Integer.valueOf(takeToken()).intValue();
						intarray[total_cnt] = address;
						len_array[total_cnt] = 1;
						bitpos_array[total_cnt] = -1;
						interrupt_array[total_cnt] = -1;
						total_cnt = total_cnt + 1;
						is_address = true;
						interrupt_candidate = true; //will be possible interrupt wait
						state = 0;
						continue; // reprocess the terminating character

					} 
					break;
					
			    case 2:
					if(isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Bit-position is not specified.");
							throw new Error("Invalid Expression.");
					}	
						else{
						   if (total_cnt >= 5){
							 logError("too many address..");
							 throw new Error("Invalid Expression.");
						   }
						   int bitpos = Integer.valueOf(takeToken()).intValue();
						   intarray[total_cnt] = address;
						   len_array[total_cnt] = 1;
						   bitpos_array[total_cnt] = bitpos;
						   interrupt_array[total_cnt] = -1;
						   total_cnt = total_cnt + 1;
						   is_address = true;
						   interrupt_candidate = true; // will be possible interrupt wait
						   state = 0;
						   continue;
						} 
					break;
			   case 3:
					if(isDigit(c)) tokenBuffer.append(c);
					else if(tokenBuffer.length() == 0){
							logError("Bit-Length is not specified.");
							throw new Error("Invalid Expression.");
					}	
					else{
					  if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					  }
					  int len = Integer.valueOf(takeToken()).intValue();
					  intarray[total_cnt] = address;
					  len_array[total_cnt] = len;
					  bitpos_array[total_cnt] = -1;
					  interrupt_array[total_cnt] = -1;
					  total_cnt = total_cnt + 1;
					  is_address = true;
					  interrupt_candidate = true; // will be possible interrupt wait
					  state = 0;
					  continue;

					} 
					break;
			    default:
					break;
		   } // end of switch
		   if (trace) System.out.println(pos + " : " + c + " : --->state = " + state);
		   pos++;
		 } // end of while
		
		 switch(state){
			case 0:
			  if (tokenBuffer.length() != 0) throw new Error("Invalid Expression.");
			  break;
			case 1:
				if (tokenBuffer.length() != 0) { 
					if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					}
					address = Integer.valueOf(takeToken()).intValue();
					intarray[total_cnt] = address;
					len_array[total_cnt] = 1;
					bitpos_array[total_cnt] = -1;
					interrupt_array[total_cnt] = -1;
					total_cnt = total_cnt + 1;
					is_address = true;
				}
				break;
			case 2:
				if (tokenBuffer.length() != 0) { 
					if (total_cnt >= 5){
						logError("too many address..");
						throw new Error("Invalid Expression.");
					}
				    traceToken("ram bit value");
					int bitpos = Integer.valueOf(takeToken()).intValue();
					intarray[total_cnt] = address;
					len_array[total_cnt] = -1;
					bitpos_array[total_cnt] = bitpos;
					interrupt_array[total_cnt] = -1;
					total_cnt = total_cnt + 1;
					is_address = true;
				}
			  break;
			case 3:
				if (tokenBuffer.length() != 0) { 
				  if (total_cnt >= 5){
					logError("too many address..");
					throw new Error("Invalid Expression.");
				  }
				  int len = Integer.valueOf(takeToken()).intValue();
				  intarray[total_cnt] = address;
				  len_array[total_cnt] = len;
				  bitpos_array[total_cnt] = -1;
				  interrupt_array[total_cnt] = -1;
				  total_cnt = total_cnt + 1;
				  is_address = true;
				}
				break;
			case 4:
				logError("double_operator case:!!!!!!");
				break;
		 }

		 // Rejects an empty list and a trailing comma such as "M1,".
		 if (is_address == false) throw new Error("Invalid Expression.");
		 int [][] return_mat = new int[total_cnt][4];
		 for(int loop = 0; loop < total_cnt; loop++){
			 return_mat[loop][0] = intarray[loop];
			 return_mat[loop][1] = len_array[loop];
			 return_mat[loop][2] = bitpos_array[loop];
             return_mat[loop][3] = interrupt_array[loop];
		 }
		 return return_mat; 
	}


	/**
	 * Parses the first command-line argument as a memory destination list. Invalid text ends the
	 * program with the thrown Error, and with no arguments the method returns at once.
	 */
	public static void main(String argv[]){
		String arguments;
		
		if (argv.length == 0){ 
			return;
		}
		else{
		    arguments = argv[0];
		}
		
	    int[][] rslt = parseMemoryDestination(arguments);
		for(int i = 0; i < rslt.length; i++) {}
	}
}
