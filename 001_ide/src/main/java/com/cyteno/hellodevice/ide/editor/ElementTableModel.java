package com.cyteno.hellodevice.ide.editor;

import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.util.StringTokenizer;

import javax.swing.table.AbstractTableModel;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 This table model is responsible for registering and handling data modifications entered by user via
 table cells.
*/
public class ElementTableModel extends AbstractTableModel {

   /**
    * Uppercase digits, so toHexChars produces uppercase output.
    */
   final static String HEX_DIGITS = "0123456789ABCDEF";

   public final static String[] FX_TYPE_NAMES = {
                "Byte", "Short", "Integer", "Float", "Double", "Byte Array", "Text", "Bit (Byte)" };
   public final static String[] FL_TYPE_NAMES = {
                "Byte", "Text"};
   public final static String[] FX_TYPE_NAMES_NO_TEXT = {
                "Byte", "Short", "Integer", "Float", "Double", "Byte Array", "Bit (Byte)" };

   /**
    * Selects which set of editing and validation rules applies. loadData copies this from the
    * loaded entry.
    */
   public  boolean dataForSend = false;	// protocol is for send

   /**
    * These counters and dataRows are rebuilt by updateDocument and decremented by removeRow.
    */
   public  int fxCount=0;				// the counter rows to x identifiers
   public  int deCount=0;				// the counter rows to d identifiers
   public  int csCount=0;				// the counter rows to cs identifiers
   public  int vaCount=0;				// the counter rows to v identifiers
   public  int flCount=0;				// the counter rows to f identifiers

   public  int dataRows=0;				// the counter rows to data table
   public  ProtocolEntry data;			// a session entry used to load data from
   public  boolean modified = false;	// a flag indicating the data has been modified

   public DefaultStyledDocument document; 	// the document represents data in the table model
   /**
    * Column order must match the indices used by getValueAt, setValueAt and isCellEditable.
    */
   public static final ColumnInfo[] COLUMNS = {
      new ColumnInfo("Category", 0, 45),
      new ColumnInfo("Check Sum.", 0, 50),
      new ColumnInfo("Symbol", 0, 40),
      new ColumnInfo("Type", 4, 70),
      new ColumnInfo("Length", 4, 40),
      new ColumnInfo("Value", 4, 100),
      new ColumnInfo("Note", 4, 90)
   };
   /**
    This method converts content of the data object managed by a session object into
    a coloured document used by the application input form.
   */
   public void updateDocument() {

      // Rebuilds the tag document and all row counters from data. Each element becomes a
      // three-character tag such as "FX " in its category colour; Courier New is applied only when
      // that family is installed.
      java.awt.Color color;
      SimpleAttributeSet attributes = new SimpleAttributeSet();

      int pos = 0;
      dataRows=0;
      flCount=0;
      vaCount=0;
      fxCount=0;
      deCount=0;
      csCount=0;

      // set font family
      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      String fontNames[] = ge.getAvailableFontFamilyNames();
      for (int i=0; i<fontNames.length; i++) {
         if (fontNames[i].equals("Courier New")) {
            StyleConstants.setFontFamily(attributes, "Courier New");
            break;
         }
      }

      try {
         // remove the old content and make a new document based on data in the data object
         document.remove(0, document.getLength());

         // format section --------------------------------------------------------
         for (int i=0; i<data.getDataSize(); i++) {
            dataRows++;
            Element element = data.getElementAt(i);
            if (element.category.equals("FL")) {
               StyleConstants.setBold(attributes, false);
               color = new Color(0x070A85); // dark blue
               StyleConstants.setForeground(attributes, color);
               document.insertString(pos, "FL ", attributes);
	           document.setCharacterAttributes(pos, 3, attributes, true);
               flCount++;
            }
            else if (element.category.equals("VA")) {
               StyleConstants.setBold(attributes, false);
               color = new Color(0x145303); // dark green
               StyleConstants.setForeground(attributes, color);
               document.insertString(pos, "VA ", attributes);
	           document.setCharacterAttributes(pos, 3, attributes, true);
               vaCount++;
            }
            else if (element.category.equals("FX")) {
               StyleConstants.setBold(attributes, false);
               StyleConstants.setForeground(attributes, Color.black);
               document.insertString(pos, "FX ", attributes);
	           document.setCharacterAttributes(pos, 3, attributes, true);
               fxCount++;
            }
            else if (element.category.equals("DE")) {
               StyleConstants.setBold(attributes, false);
               StyleConstants.setForeground(attributes, Color.gray);
               document.insertString(pos, "DE ", attributes);
	           document.setCharacterAttributes(pos, 3, attributes, true);
               deCount++;
            }
            else if (element.category.equals("CS")) {
               StyleConstants.setBold(attributes, false);
               StyleConstants.setForeground(attributes, Color.orange);
               document.insertString(pos, "CS ", attributes);
	           document.setCharacterAttributes(pos, 3, attributes, true);
               csCount++;
            }
            // The position advances three characters for every element, matching the "XX " tag
            // written for each of the five categories.
            pos +=3;
         }
      }
      catch (Exception e) {
      }
      fireTableDataChanged();
   }

   /**
    This method sets a new value at a row and column identified by its row/column number.
    Table value is an object that contains a single value.
    @param value an object representing the data object
    @param row the index of a row identified by the table model
    @param column the index of a column identified by the table model
   */
   public void setValueAt(Object value, int row, int column) {
      String category = (String)getValueAt(row, 0);
      Element element = data.getElementAt(row);
      if (value instanceof String) {
         // String edits are trimmed. Column numbers follow COLUMNS: 3 type, 4 length, 5 value, 6
         // note.
         String s = value.toString().trim();
		 if (dataForSend) {	// for send
	    	if (category.equals("FL")) {
        	   switch(column) {
            	  case 3:
            		 for (int i = 0; i < FL_TYPE_NAMES.length; i++) {
                		if (s.equals(FL_TYPE_NAMES[i])) {
                       		if (FL_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FL_TYPE_NAMES[i];
                          		element.length = "1";
                          		element.note = "\"HEX\"";
                          		// Switching to Byte keeps an existing value only if it already
                          		// starts with "0x"; otherwise the value is emptied.
                          		if (!element.value.startsWith("0x")) {
                             		element.value = "";
								}
                          		break;
							}
                       		if (FL_TYPE_NAMES[i].equals("Text")) {
                          		element.type = FL_TYPE_NAMES[i];
                          		// For Text the length is the value's byte count in the default
                          		// charset.
                          		element.length = Integer.toString(element.value.getBytes().length);
                          		element.note = "\"ASCII\"";
                          		break;
							}
                       		break;
                		}
					}
                 	break;

            	  case 4:
                 	// The typed length is ignored; the length is recomputed from the current type
                 	// and value.
                 	if (element.type.equals("Text")) {
						element.length = Integer.toString(element.value.getBytes().length);
					}
					else
                 	if (element.type.equals("Byte")) {
                 		element.length = "1";
					}
                 	break;

            	  case 5:
                 	if (element.type.equals("Byte")) {
	            		StringTokenizer tokens = null;
	            		tokens = new StringTokenizer(s, ",");
	            		String token = null;
		            	try {
		            		// The value is a comma-separated list. Each token is either "0x"
		            		// followed by exactly two hex digits or a token accepted by
		            		// AsciiCodec.checkAscii. For example, "0x0D, 0x0A" passes and "0xD" is
		            		// rejected. Any exception rejects the whole edit.
		            		while (tokens.hasMoreTokens()) {
		               			token = tokens.nextToken().trim();
		               			if (token.startsWith("0x")) {
		               				token = token.substring(2);
			                  		if (token.length() != 2) {
			                     		throw new Exception();
									}
		                  	    	byte b = (byte) Integer.parseInt(token, 16);
								}
			               		else {
			                  		AsciiCodec.checkAscii(token);
								}
							}
						}
	              		catch (Exception e2) {
	                 		// On a rejected value the method returns before replaceElement, so the
	                 		// element, the modified flag and the table stay unchanged.
	                 		return;
						}
					}
                 	else
                 	if (element.type.equals("Text")) {
                 		element.length = Integer.toString(s.getBytes().length);
					}

                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
		}
		else
		if (category.equals("VA")) {
        	   switch(column) {
            	  case 4:
                 	element.length = s;
                 	break;

            	  case 5:
                 	s = s.trim();
                 	try {
                    	// A send-mode VA value must be V or v followed by a non-negative integer;
                    	// "v" alone fails in parseInt. An accepted "v3" also sets the length to
                    	// "s(v3)".
                    	if (!s.toUpperCase().startsWith("V")) {
                       		throw new Exception();
						}
                    	if (Integer.parseInt(s.substring(1)) < 0) {
                       		throw new Exception();
						}
				    }
				    catch (Exception e2) {
				       return;
				    }
                 	element.value = s;
                 	element.length = "s(" + s + ")";
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
		}
		else
		if (category.equals("FX")) {
        	   switch(column) {
            	  case 3:
                 	for (int i = 0; i < FX_TYPE_NAMES.length; i++) {
                    	if (s.equals(FX_TYPE_NAMES[i])) {
                       		// "null" and "set" are the values used by Bit (Byte), so they are
                       		// cleared when switching to another type.
                       		if (element.value.equals("null") || element.value.equals("set")) {
                          		element.value = "";
						   	}
                       
                       		// switch type
                       		if (FX_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Short")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "2";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Integer")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "4";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Float")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "4";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Double")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "8";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Byte Array")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "-1";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Bit (Byte)")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		// A Bit (Byte) value is not typed by the user; it is "set" when
                          		// the row's element has a mapping and "null" otherwise.
                          		element.value =  getEntry(row).mapping == null ? "null" : "set";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Text")) {
                          		// In send mode, choosing Text applies nothing: the element, the
                          		// modified flag and the table stay unchanged.
                          		return;
							}
                       		break;
						}
					}
                 	break;
                 	
            	  case 4:
                 	int len = 0;
                 	try {
                    	len = Integer.parseInt(s);
					}
					catch (Exception e2) {
	                   return;
					}
                 	// A Byte Array shorter than two is stored as "-1". For example, "1" becomes
                 	// "-1" and "5" stays "5". Any other type stores the parsed integer as given.
                 	if (element.type.equals("Byte Array")) {
                    	if (len < 2) {
                       		element.length = "-1";
                       		break;
						}
				   	}
                 	element.length = Integer.toString(len);
                 	break;
                 	
            	  case 5:
               		// Unless the type is Bit (Byte), every comma-separated token must be m or M
               		// followed by a non-negative integer, as in "m0, M12". An empty value has no
               		// tokens and is accepted.
               		if (!element.type.equals("Bit (Byte)")) {
	            		StringTokenizer tokens = null;
	            		tokens = new StringTokenizer(s, ",");
	            		String token = null;
		            	try {
		            		while (tokens.hasMoreTokens()) {
		               			token = tokens.nextToken().trim();
		               			if (token.startsWith("m") || token.startsWith("M")) {
			                  		if (Integer.parseInt(token.substring(1)) < 0) {
			                     		throw new Exception();
									}
						        }
			               		else {
			                  		throw new Exception();
								}
							}
						}
	              		catch (Exception e2) {
	                 		return;
						}
					}
                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
		}
		else
		if (category.equals("DE")) {
        	   switch(column) {
            	  case 3:
                 	for (int i = 0; i < FX_TYPE_NAMES.length; i++) {
                    	if (s.equals(FX_TYPE_NAMES[i])) {
                       		// switch type
                       		if (FX_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		break;
							}
                       		// Switching to Byte Array keeps the current length; only Byte forces
                       		// it to "1".
                       		if (FX_TYPE_NAMES[i].equals("Byte Array")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		break;
							}
                       		break;
						}
					}
                 	break;
                 	
            	  case 4:
                 	element.length = s;
                 	break;
                 	
            	  case 5:
                	s = s.trim();
                 	try {
                    	// A DE value is a single item, not a list: either "0x" plus exactly two
                    	// hex digits or a string accepted by AsciiCodec.checkAscii.
                    	if (s.startsWith("0x")) {
                       		String hex = s.substring(2);
                       		if (hex.length() != 2) {
                          		throw new Exception();
							}
                       		byte b = (byte) Integer.parseInt(hex, 16);
						}
                    	else {
                       		AsciiCodec.checkAscii(s);
						}
				    }
				    catch (Exception e2) {
				       return;
				    }
                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
			
			// signal to other DE types
			for (int i = 0; i < getRowCount(); i++) {
            	if (((String) getValueAt(i, 0)).equals("DE")) {
                   	Element element1 = data.getElementAt(i);
					element1.type = element.type;
					element1.length = element.length;
					element1.value = element.value;
					element1.note = element.note;
				}
			}
		}
	}
	else {	// for receive
    	if (category.equals("FL")) {
        	   switch(column) {
            	  case 3:
                 	for (int i = 0; i < FL_TYPE_NAMES.length; i++) {
                    	if (s.equals(FL_TYPE_NAMES[i])) {
                       		if (FL_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FL_TYPE_NAMES[i];
                          		element.length = "1";
                          		element.note = "\"HEX\"";
                          		if (!element.value.startsWith("0x")) {
                             		element.value = "";
								}
                          		break;
							}
                       		if (FL_TYPE_NAMES[i].equals("Text")) {
                          		element.type = FL_TYPE_NAMES[i];
                          		element.length = Integer.toString(element.value.getBytes().length);
                          		element.note = "\"ASCII\"";
                          		break;
							}
                       		break;
                		}
					}
                 	break;

            	  case 4:
                 	if (element.type.equals("Text")) {
						element.length = Integer.toString(element.value.getBytes().length);
					}
					else
                 	if (element.type.equals("Byte")) {
                 		element.length = "1";
					}
                 	break;

            	  case 5:
                 	if (element.type.equals("Byte")) {
	            		StringTokenizer tokens = null;
	            		tokens = new StringTokenizer(s, ",");
	            		String token = null;
		            	try {
		            		while (tokens.hasMoreTokens()) {
		               			token = tokens.nextToken().trim();
		               			if (token.startsWith("0x")) {
		               				token = token.substring(2);
			                  		if (token.length() != 2) {
			                     		throw new Exception();
									}
		                  	    	byte b = (byte) Integer.parseInt(token, 16);
								}
			               		else {
			                  		AsciiCodec.checkAscii(token);
								}
							}
						}
	              		catch (Exception e2) {
	                 		return;
						}
					}
                 	else
                 	if (element.type.equals("Text")) {
                 		element.length = Integer.toString(s.getBytes().length);
					}

                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
		}
		else
    	if (category.equals("VA")) {
	        switch(column) {
            	  case 4:
                 	// A receive-mode VA length must be "x" or "f" followed by an integer, "de", or
                 	// "end" in any case. For example, "x2", "f0" and "END" are accepted.
                 	try {
                    	if (s.startsWith("x")) {
                       		Integer.parseInt(s.substring(1));
					   	}
					   	else
                    	if (s.startsWith("f")) {
                       		Integer.parseInt(s.substring(1));
					   	}
					   	else
                    	if (s.equals("de")) {
			    		}
                    	else
                    	if (s.equalsIgnoreCase("end")) {
			    		}
						else {
                       		throw new Exception();
						}
                    }				
				    catch (Exception e2) {
				       return;
				    }
	                element.length = s;
	                break;

		      	  case 5:
                 	s = s.trim();
                 	try {
                    	// A receive-mode VA value is V followed by a non-negative integer, "null"
                    	// in any case, or M followed by a non-negative integer.
                    	if (s.toUpperCase().startsWith("V")) {
	                       	if (Integer.parseInt(s.substring(1)) < 0) {
                       			throw new Exception();
							}
						}
						else
						if (!s.equalsIgnoreCase("null")){
						   if (!s.toUpperCase().startsWith("M")) {
                       			throw new Exception();
							}
	                       	if (Integer.parseInt(s.substring(1)) < 0) {
    	                   		throw new Exception();
							}
						}
				    }
				    catch (Exception e2) {
				       return;
				    }
                 	element.value = s;
                 	break;

	      	  case 6:
	     	     	element.note = s;
	    	     	break;
			}
		}
		else
		if (category.equals("FX")) {
        	   switch(column) {
            	  case 3:
                 	for (int i = 0; i < FX_TYPE_NAMES.length; i++) {
                    	if (s.equals(FX_TYPE_NAMES[i])) {
                       		if (element.value.equals("null") || element.value.equals("set")) {
                          		element.value = "";
						   	}
                       
                       		// switch type
                       		if (FX_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Short")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "2";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Integer")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "4";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Float")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "4";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Double")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "8";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Byte Array")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "-1";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Bit (Byte)")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		element.value =  getEntry(row).mapping == null ? "null" : "set";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Text")) {
                          		// Unlike send mode, receive mode accepts Text for FX, with the
                          		// length "-1" like Byte Array.
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "-1";
                          		break;
							}
                       		break;
						}
					}
                 	break;
                 	
            	  case 4:
                 	int len = 0;
                 	try {
                    	len = Integer.parseInt(s);
					}
					catch (Exception e2) {
	                   	return;
					}
                 	if (element.type.equals("Byte Array")) {
                    	if (len < 2) {
                       		element.length = "-1";
                       		break;
						}
				   	}
                 	element.length = Integer.toString(len);
                 	break;
                 	
            	  case 5:
               		if (!element.type.equals("Bit (Byte)")) {
	            		StringTokenizer tokens = null;
	            		tokens = new StringTokenizer(s, ",");
	            		String token = null;
		            	try {
		            		// In receive mode each token may be m<n> or v<n> with n non-negative,
		            		// "va", or "null", all case-insensitive. Any other token rejects the
		            		// edit.
		            		while (tokens.hasMoreTokens()) {
		               			token = tokens.nextToken().trim();
		               			if (token.startsWith("m") || token.startsWith("M")) {
			                  		if (Integer.parseInt(token.substring(1)) < 0) {
			                     		throw new Exception();
									}
						        }
			               		else
			               		if (token.equalsIgnoreCase("va")) {
								}
			               		else
			               		if (token.startsWith("v") || token.startsWith("V")) {
					                   if (Integer.parseInt(token.substring(1)) < 0) {
                       						throw new Exception();
									   }
								}
			               		else
			               		if (token.equalsIgnoreCase("null")){
								}
			               		else {
			                  		throw new Exception();
								}
							}
						}
	              		catch (Exception e2) {
	                 		return;
						}
					}
                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
		}
		else
		if (category.equals("DE")) {
        	   switch(column) {
            	  case 3:
                 	for (int i = 0; i < FX_TYPE_NAMES.length; i++) {
                    	if (s.equals(FX_TYPE_NAMES[i])) {
                       		// switch type
                       		if (FX_TYPE_NAMES[i].equals("Byte")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		element.length = "1";
                          		break;
							}
                       		if (FX_TYPE_NAMES[i].equals("Byte Array")) {
                          		element.type = FX_TYPE_NAMES[i];
                          		break;
							}
                       		break;
						}
					}
                 	break;
                 	
            	  case 4:
                 	element.length = s;
                 	break;
                 	
            	  case 5:
                	s = s.trim();
                 	try {
                    	if (s.startsWith("0x")) {
                       		String hex = s.substring(2);
                       		if (hex.length() != 2) {
                          		throw new Exception();
							}
                       		byte b = (byte) Integer.parseInt(hex, 16);
						}
                    	else {
                       		AsciiCodec.checkAscii(s);
						}
				    }
				    catch (Exception e2) {
				       return;
				    }
                 	element.value = s;
                 	break;

            	  case 6:
                 	element.note = s;
                 	break;
			}
			
			// signal to other DE types
			for (int i = 0; i < getRowCount(); i++) {
            	if (((String) getValueAt(i, 0)).equals("DE")) {
                   	Element element1 = data.getElementAt(i);
					element1.type = element.type;
					element1.length = element.length;
					element1.value = element.value;
					element1.note = element.note;
				}
			}
		}
	}
      }
      else
      if (value instanceof Boolean) {
         // A Boolean comes from the Check Sum column.
         element.checkSum = (Boolean)value;
      }
      // Writes the element back and marks the model modified only when no validation returned
      // early.
      data.replaceElement(row, element);
      modified = true;
      fireTableDataChanged();
   }
   /**
    This method set a document used by a session object.
    @param document a document to be set
   */
   public void setDocument(DefaultStyledDocument document) {
      this.document = document;
   }
   /**
    This method loads data from a specified entry into a data object of this session object.
    @param entry an entry with data to be loaded
   */
   public void loadData(ProtocolEntry entry) {
      data = new ProtocolEntry();
      // New Element objects are built, so field assignments made through this model do not change
      // the elements in entry.
      int size = entry.getDataSize();
      for (int i=0; i<size; i++) {
         Element element = entry.getElementAt(i);
         Element newElement = new Element(element.category, element.checkSum.booleanValue(), 
            element.symbol, element.type, element.length, element.value, element.note, element.mapping == null ? null : element.mapping.getValues());
         data.insertElement(i, newElement);
      }
      data.dataSize = size;
      data.fieldCount = entry.fieldCount;
      data.symbol = entry.symbol;
      data.name = entry.name;
      data.dataForSend = entry.dataForSend;
      data.timeout = entry.timeout;
      data.enabled = entry.enabled;
	  dataForSend = data.isDataForSend();
	  // ACK and NAK data are carried over only for receive protocols; a send protocol always has
	  // both cleared.
	  if (!dataForSend) {	// for receive
	  	 if (entry.getAckData() != null)
	  	 	data.setAckData(entry.getAckData());
	  	 else
	  	 	data.setAckData(null);
	  	 if (entry.getNakData() != null)
	  	 	data.setNakData(entry.getNakData());
	  	 else
	  	 	data.setNakData(null);
	  }
	  else {	// for send
	  	 data.setAckData(null);
	  	 data.setNakData(null);
	  }
      // updateDocument fires a change itself, and modified is reset afterwards so that loading
      // does not count as an edit.
      updateDocument();
      modified = false;
      fireTableDataChanged();
   }
   /**
    This method indicates data content has been modified.
    @return true if data has been modified, false otherwise
   */
   public boolean isModified() {
      return modified;
   }
   /**
    This method receives row and column indexes and checks if a cell identified by these
    indexes is editable so a value could be entered into it.
    @param rowIndex a given row index
    @param colIndex a given column index
   */
   public boolean isCellEditable(int rowIndex, int colIndex){
		// In send mode: category and symbol are never editable; Check Sum is editable except on CS
		// rows; FL allows type and value; VA allows only value; FX allows length only for Byte
		// Array; DE allows only value; CS allows nothing.
		if (dataForSend) {	// for send
	   	 	if (colIndex == 0 || colIndex == 2)
			   return false;	// category and symbol are not editable
		   	else if (colIndex == 1) {	// concerns check sum field
				if (((String) getValueAt(rowIndex, 0)).equals("CS"))
					return false;
				else
					return true;
		   	}
			else if (((String) getValueAt(rowIndex, 0)).equals("FL")) {
				if (colIndex == 3)
			   		return true;
			   	else if (colIndex == 4)
			   		return false;
			   	else if (colIndex == 6)
			   		return false;
			   	else
			   		return true;
			}
			else if (((String) getValueAt(rowIndex, 0)).equals("VA")) {
				if (colIndex == 3)
			   		return false;
			   	else if (colIndex == 4)
			   		return false;
			   	else if (colIndex == 6)
			   		return false;
			   	else
			   		return true;
			}
			else if (((String) getValueAt(rowIndex, 0)).equals("FX")) {
			   	if (colIndex == 4) {		// length field
				   	if (((String) getValueAt(rowIndex, 3)).equals("Byte Array"))	// only Byte Array can be resized
					   	return true;
					else
				   		return false;
			   	}
			   	else
			   	if (colIndex == 6)
			   		return false;
			   	else
			   		return true;
		   	}
		   	else
			if (((String) getValueAt(rowIndex, 0)).equals("DE")) {
				if (colIndex == 5)
					return true;
			   	else
			   	if (colIndex == 6)
			   		return false;
			   	else
					return false;
		   	}
		   	else
			if (((String) getValueAt(rowIndex, 0)).equals("CS"))
				return false;
		}
		else {	// for receive
	   	 	// Receive mode differs from send mode in two ways: VA length and value are editable,
	   	 	// and an FX length is editable for Text as well as Byte Array.
	   	 	if (colIndex == 0 || colIndex == 2)
			   return false;	// category and symbol are not editable
		   	else if (colIndex == 1) {	// concerns check sum field
				if (((String) getValueAt(rowIndex, 0)).equals("CS"))
					return false;
				else
					return true;
		   	}
			else if (((String) getValueAt(rowIndex, 0)).equals("FL")) {
				if (colIndex == 3)
			   		return true;
			   	else if (colIndex == 4) {		// length field
				   	if (((String) getValueAt(rowIndex, 3)).equals("Byte Array"))
					   	return true;
					else
				   		return false;
			   	}
			   	else if (colIndex == 6)
			   		return false;
			   	else
			   		return true;
			}
			else if (((String) getValueAt(rowIndex, 0)).equals("VA")) {
				if (colIndex == 3)
			   		return false;
			   	else if (colIndex == 6)
			   		return false;
			   	else
			   		return true;
			}
			else if (((String) getValueAt(rowIndex, 0)).equals("FX")) {
			   	if (colIndex == 4) {		// length field
				   	if (((String) getValueAt(rowIndex, 3)).equals("Byte Array"))	// Byte Array can be resized
					   	return true;
				   	else if (((String) getValueAt(rowIndex, 3)).equals("Text"))	// Text can be resized too
					   	return true;
				   	else
				   		return false;
			   	}
			   	else
			   	if (colIndex == 6)
				   	return false;
				else
					return true;
		   	}
		   	else
			if (((String) getValueAt(rowIndex, 0)).equals("DE")) {
				if (colIndex == 5)
					return true;
			   	else
			    if (colIndex == 6)
			   		return false;
			   	else
					return false;
		   	}
		   	else
			if (((String) getValueAt(rowIndex, 0)).equals("CS"))
				return false;
		}			
		// Rows of any other category are fully editable except category and symbol.
		return true;
   }
   /**
    This method inserts a specified element at a row identified by its index.
    @param element an element to be inserted
    @param row a row in the table model identified by its index
   */
   public void setEntry(Element element, int row) {
      // Inserts before the existing row at that index rather than replacing it. dataRows and the
      // category counters are not updated here.
      data.insertElement(row, element);
      modified = true;
      fireTableDataChanged();
   }
   /**
    This method converts a specified byte value into characters representing the value
    in hexadecimal format.
    @param i a byte value to be converted
    @return an array of characters representing the value in hexadecimal format
   */
   public static final char[] toHexChars(int i) {
      char[] b2 = new char[2];
      // Only the low eight bits are used, and the digits are uppercase. For example, 0x3C gives
      // '3','C', and 300 (0x12C) gives '2','C'.
      b2[0] = HEX_DIGITS.charAt((i >> 4) & 0xf);
      b2[1] = HEX_DIGITS.charAt(i & 0xf);
      return b2;
   }
   /**
    Table value is an object that contains a single value.
    Row and column indexes are given. A value for a cell corresponding to the row and column indexes
    is located in a data object and retrieved then as the method result.
    @param row the index of a row identified by the table model
    @param col the index of a column identified by the table model
   */
   public Object getValueAt(int row, int col) {
      // An out-of-range row yields "" instead of throwing, so getColumnClass on an empty table
      // reports String.
      if (row < 0 || row >= getRowCount())
         return "";
      Element element = data.getElementAt(row);
      switch(col) {
         case 0:
            return element.category;
         case 1:
            return element.checkSum;
         case 2:
            return element.symbol;
         case 3:
            return element.type;
         case 4:
            return element.length;
         case 5:
            return element.value;
         case 6:
            return element.note;
         default:
            return "";
      }
   }
   /**
    This method returns a data object containing data managed by this session object.
    @return a data object containing data
   */
   public ProtocolEntry getData() {
      return data;
   }
   /**
    This method returns an entry from the data object of this session object at a row
    identified by its index.
    @param row a row to get its entry identified by its index
    @return an entry from the data object
   */
   public Element getEntry(int row) {
      return data.getElementAt(row);
   }
   /**
    This method returns a number of rows in the table model.
    @return an integer value representing number of rows in the table model
   */
   public int getRowCount() {
	   	return data.getData().size();
   }
   /**
    This method returns protocol title taken from a data object.
   */
   public String getTitle() {
      return data.name;
   }
   /**
    This method returns protocol subtitle taken from a data object.
   */
   public String getSubtitle() {
      return data.symbol;
   }
   /**
    This method returns a document managed by this session object.
    @return a document managed by this session object
   */
   public DefaultStyledDocument getDocument() {
      return document;
   }
   /**
    Table column is identified by a column index.
    @param col column index
   */
   public String getColumnName(int col) {
      return COLUMNS[col].getTitle();
   }
   /**
    This method returns a number of columns in the table model.
    @return an integer value representing number of columns in the table model
   */
   public int getColumnCount() {
      return COLUMNS.length;
   }
   /**
    Table cells columns are identified by column indexes. All cell values in a single
    column have the same data type, the same as the first cell in the column.
    @param col an index of a column identified by the table model
   */
   public Class getColumnClass(int col) {
      // The class of row 0 sets the renderer for the whole column; the Check Sum column holds a
      // Boolean, so it shows as a check box.
      return getValueAt(0, col).getClass();
   }
   /**
    This method removes a row from the table model identified by its index.
    @param rowIndex the index of a row to be removed
   */
   public void removeRow(int rowIndex) {
      if (((String)getValueAt(rowIndex, 0)).equals("FL")) {
         String s = (String)getValueAt(rowIndex, 2);
         int value = Integer.parseInt(s.substring(1));
         // Renumbers the remaining rows of the same category. The number after the first symbol
         // character is compared, and higher numbers drop by one. For example, removing f2 from
         // f1, f2, f3 leaves f1 and f2. The loop is bounded by dataRows, so it relies on dataRows
         // matching the row count that updateDocument set.
         for (int i=0; i<dataRows; i++) {
            s = (String)getValueAt(i, 0);
            if (s.equals("FL")) {
               s = (String)getValueAt(i, 2);
               int value2 = Integer.parseInt(s.substring(1));
               int newValue;
               if (value2 > value)
                  newValue = value2 - 1;
               else
                  newValue = value2;
               Element element = data.getElementAt(i);
               element.symbol = "f" + newValue;
            }
         }
         modified = true;
         dataRows--;
         flCount--;
      }
      else
      if (((String)getValueAt(rowIndex, 0)).equals("VA")) {
         String s = (String)getValueAt(rowIndex, 2);
         int value = Integer.parseInt(s.substring(1));
         for (int i=0; i<dataRows; i++) {
            s = (String)getValueAt(i, 0);
            if (s.equals("VA")) {
               s = (String)getValueAt(i, 2);
               int value2 = Integer.parseInt(s.substring(1));
               int newValue;
               if (value2 > value)
                  newValue = value2 - 1;
               else
                  newValue = value2;
               Element element = data.getElementAt(i);
               element.symbol = "v" + newValue;
            }
         }
         modified = true;
         dataRows--;
         vaCount--;
      }
      else
      if (((String)getValueAt(rowIndex, 0)).equals("FX")) {
         String s = (String)getValueAt(rowIndex, 2);
         int value = Integer.parseInt(s.substring(1));
         for (int i=0; i<dataRows; i++) {
            s = (String)getValueAt(i, 0);
            if (s.equals("FX")) {
               s = (String)getValueAt(i, 2);
               int value2 = Integer.parseInt(s.substring(1));
               int newValue;
               if (value2 > value)
                  newValue = value2 - 1;
               else
                  newValue = value2;
               Element element = data.getElementAt(i);
               element.symbol = "x" + newValue;
            }
         }
         modified = true;
         dataRows--;
         fxCount--;
      }
      else
      if (((String)getValueAt(rowIndex, 0)).equals("DE")) {
         modified = true;
         dataRows--;
         deCount--;
      }
      else
      if (((String)getValueAt(rowIndex, 0)).equals("CS")) {
         modified = true;
         dataRows--;
         csCount--;
      }
      // The element is removed only after renumbering, so the loop above still sees the removed
      // row, which keeps its own number.
      data.removeElement(rowIndex);
      fireTableDataChanged();
   }
   /**
    This method moves a row identified by its index to a row position identified also by its index.
    New row position is given as a parameter. Rows between the previous and the new position
    are shifted.
    @param rowIndex the index of a row identified by the table model
    @param row a row index specifying a location to which the row will be moved.
   */
   public void moveRow(int rowIndex, int row) {
      // Removing first shifts later rows up, so the target index refers to the list without the
      // moved row. Unlike setEntry and removeRow, this fires no table event and renumbers no
      // symbols.
      Element element = data.getElementAt(rowIndex);
      data.removeElement(rowIndex);
      data.insertElement(row, element);
      modified = true;
   }
   public ElementTableModel() {
      super();
      // An empty entry and document let getRowCount and updateDocument work before loadData is
      // called.
      data = new ProtocolEntry();
      StyleContext context = new StyleContext();
      document = new DefaultStyledDocument(context);
   }
}
