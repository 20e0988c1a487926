/*
 * Converts between Java values and Tcl list text. tclStringToList does a quick split that tracks
 * quotes and braces with a stack. splitTclList, splitTclMap and makeSafeForBraces each build a
 * fresh Splitter, whose single cursor is advanced by nextToken or safeForBraces and by the shared
 * backslash decoder. These three return null instead of throwing when the text is malformed. The
 * array and quoting helpers go the other way, producing Tcl words or lists from Java strings and
 * integers.
 */
package com.torrazo.bts.systemconsole.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

public class TclUtilities {

    /**
     * Only static helpers live here, so instances are blocked.
     */
    private TclUtilities() { }

    /**
     * Maps each character that tclStringToList must not treat as a separator or delimiter to a
     * placeholder token, used only while a string is being scanned.
     */
    private static final Map<String, String> escapeCharMap = new HashMap<String, String> ();
    static {
    	escapeCharMap.put(" ", "--spAce--");
    	escapeCharMap.put("\\", "--bacKslash--");
    	escapeCharMap.put("\"", "--doublEquote--");
    	escapeCharMap.put("{", "--lefTbrace--");
    	escapeCharMap.put("}", "--righTbrace--");
    }
    
    /**
     * Replaces every backslash-escaped special character with its placeholder, so for example a
     * backslash followed by a space becomes --spAce-- and no longer splits a word.
     */
    private static String mapIn(String s, Map<String, String> map) {
    	for(Map.Entry<String, String> e:map.entrySet())
    	{
    		String key = "\\" + e.getKey();
            String escaped = e.getValue();
    		
    		s = StringUtils.replace(s, key, escaped);
    	}
    	return s;
    }
    
    /**
     * Reverses mapIn but puts back only the bare character, so --spAce-- becomes a plain space and
     * the escaping backslash is gone.
     */
    private static String mapOut(String s, Map<String, String> map) {
    	for(Map.Entry<String, String> e:map.entrySet())
    	{
    		String key = e.getKey();
            String escaped = e.getValue();
    		
    		s = StringUtils.replace(s, escaped, key);
    	}
    	return s;
    }
    
    /**
     * Splits on spaces outside any quotes or braces, dropping the outermost delimiter pair of each
     * word and keeping nested ones. For a {b "c d"} e it returns a, then b "c d", then e.
     * Consecutive spaces yield empty words, and a trailing blank word is dropped.
     */
    public static List<String> tclStringToList(String s) {
    	List<String> result = new ArrayList<String>();
    	
    	// Escapes are hidden before scanning so an escaped space, quote or brace cannot open,
    	// close or end a word.
    	s = mapIn(s, escapeCharMap);

		String cur = "";
		// Holds the closing character expected for each open level, with a closing brace pushed
		// for an opening brace.
		Stack<Character> quoteStack = new Stack<Character>();
		char c;
		for (int i = 0; i < s.length(); i++) {
			c = s.charAt(i);
			if (c == ' ' && quoteStack.isEmpty()) {
				// Placeholders are turned back into their characters only once the word is
				// complete.
				cur = mapOut(cur, escapeCharMap);
				result.add(cur);
				cur = "";
			} else {
				boolean doAdd = true;

				// A matching closer pops one level, and the character is kept only if it is still
				// nested inside another level.
				if (!quoteStack.isEmpty() && c == quoteStack.peek()) {
					quoteStack.pop();					
					doAdd = !quoteStack.isEmpty();
				} else if (c == '"') {
					doAdd = !quoteStack.isEmpty();
					quoteStack.push('"');
				} else if (c == '{') {
					doAdd = !quoteStack.isEmpty();
					quoteStack.push('}');
				}
				
				if(doAdd) {
					// Commas inside a word gain a backslash, so a,b comes out as a\,b.
					if (c == ',') {
						cur += "\\" + c;
					} else {
						cur += c;
					}
				}
			}
		}
		// Blank text left at the end is not added as a word.
		if (StringUtils.isNotBlank(cur)) {
			cur = mapOut(cur, escapeCharMap);
			result.add(cur);
		}

		return result;
    }
    
    /*
     * splitTclList interprets a TCL list. It is a wrapper for the Splitter class.
     */
    public static List<String> splitTclList(String value) {
        // Returns null for null input, and also for malformed lists such as an unclosed brace or
        // text directly after a closing quote. For example, {a b} c gives a b, then c.
        if (value == null)
            return null;
        try
        {
            Splitter splitter = new Splitter(value); 
            List<String> result = new ArrayList<String>(); 
            String r;
            
            while ((r = splitter.nextToken()) != null)
                result.add(r);
            
            return result;
        }
        catch (Exception e) {
            return null;
        }
    }
    
    public static Map<String, String> splitTclMap(String value) {

    	List<String> list = splitTclList(value);
    	
    	// An odd word count cannot form key/value pairs, so the result is null; the parity is read
    	// from the lowest bit.
    	if(list == null || ((list.size() & 0x01) != 0)) return null;
    	
    	// Insertion order follows the list. A repeated key keeps its first position but takes the
    	// later value.
    	Map<String, String> result = new LinkedHashMap<String, String>();
    	
    	for(int i=0;i<list.size();i=i+2) {
    		
    		result.put(list.get(i), list.get(i+1));
    	}
    	
    	return result;
    }
    
    /*
     * makeSafeForBraces is used to create a string that can be surrounded
     * by curly braces instead of "any characters that need to be escaped"
     */
    public static String makeSafeForBraces(String value) {
        // Returns null for null input or for any text that Splitter rejects as malformed.
        if (value == null)
            return null;
        try
        {
            Splitter splitter = new Splitter(value); 
            
            return splitter.safeForBraces();
        }
        catch (Exception e) {
            // if any error, don't make string safe for braces
            return null;
        }
    }
    
    /*
     * Splitter walks a TCL list string, splitting it into words or
     * rewriting it so that it can be enclosed in braces.
     */
    static class Splitter {
        /**
         * The text being walked; it is never changed.
         */
        private final String s;
        /**
         * Cursor shared by nextToken, safeForBraces and backslash. Each call resumes where the
         * previous one stopped.
         */
        private int i;
        private final int len;

        Splitter(String s) {
            this.s = s;
            this.i = 0;
            this.len = s.length();
        }

        /**
         * Returns the next word or null once only whitespace remains. A braced word keeps its
         * contents verbatim, including backslash sequences. Quoted and bare words have their
         * escapes decoded. Throws when a closing quote or brace is followed by anything but
         * whitespace, or when the text ends inside braces or quotes.
         */
        String nextToken() throws Exception {
            // Skip any leading white-space
            while (i < len && Character.isWhitespace(s.charAt(i)))
                ++i;
            if (i >= len)
                return null;
            int openBraces = 0;
            boolean inQuotes = false;
            char c = s.charAt(i);
            // The opening delimiter is consumed here and is not part of the returned word.
            if (c == '{') {
                openBraces = 1;
                ++i;
            } else if (c == '\"') {
                inQuotes = true;
                ++i;
            }
            StringBuilder sbuf = new StringBuilder();
            while (i < len) {
                // Remembers where a backslash starts so a braced word can copy the raw sequence.
                int ii = i;
                c = s.charAt(i++);
                switch (c) {
                    case '\"':
                        if (inQuotes) {
                            /*
                             * End of quoted string
                             */
                            if (i < len && !Character.isWhitespace(s.charAt(i)))
                                throw new Exception();
                            return sbuf.toString();
                        }
                        sbuf.append(c);
                        break;
                    case '{':
                        // Nesting is counted only inside a braced word; in bare or quoted words
                        // braces are ordinary characters.
                        if (openBraces != 0)
                            ++openBraces;
                        sbuf.append(c);
                        break;
                    case '}':
                        // A count of 1 means this brace closes the word, so the brace itself is
                        // not appended.
                        if (openBraces == 1) {
                            /*
                             * End of braced string
                             */
                            if (i < len && !Character.isWhitespace(s.charAt(i)))
                                throw new Exception();
                            return sbuf.toString();
                        } else if (openBraces != 0)
                            --openBraces;
                        sbuf.append(c);
                        break;
                    case '\\':
                    	// The escape is always decoded so the cursor moves past it. {a\nb} keeps
                    	// the two characters backslash and n, while "a\nb" yields a real newline.
                    	char bs = backslash();
                        if (openBraces > 0) {
                            sbuf.append(s.substring(ii, i));
                        } else if (openBraces == 0) {
                            sbuf.append(bs);
                        }
                        break;
                    case ' ':
                    case '\f':
                    case '\n':
                    case '\r':
                    case '\t':
                        if (openBraces == 0 && !inQuotes) {
                            /*
                             * End of unenclosed string
                             */
                            return sbuf.toString();
                        } else {
                            sbuf.append(c);
                        }
                        break;
                    default:
                        sbuf.append(c);
                }
            }
            // A bare word may end at the end of the text, but an open brace or quote there is an
            // error.
            if (openBraces != 0 || inQuotes ) {
                throw new Exception();
            }
            return sbuf.toString();
        }
        
        /**
         * Copies the remaining text word by word, keeping delimiters and whitespace, and escapes
         * braces inside quoted words so the whole result can be wrapped in braces. "a{b" c becomes
         * "a\{b" c. Throws on the same malformed forms as nextToken and on an unclosed ${.
         */
        String safeForBraces() throws Exception {
            StringBuilder sbuf = new StringBuilder();
            char c;
            int openBraces = 0;
            boolean inQuotes = false;
            boolean inVarName = false;
            while (i < len) {
                while (i < len) {
                    // Copy leading whitespace unchanged
                    c = s.charAt(i);
                    if (! Character.isWhitespace(c))
                        break;
                    sbuf.append(c);
                    ++i;
                }
                if (i >= len)
                    break;
                
                c = s.charAt(i);
                // Unlike nextToken, the opening delimiter is kept in the output.
                if (c == '{') {
                    openBraces = 1;
                    ++i;
                    sbuf.append(c);
                } else if (c == '\"') {
                    inQuotes = true;
                    ++i;
                    sbuf.append(c);
                }
                innerLoop: while (i < len) {
                    int ii = i;
                    c = s.charAt(i++);
                    switch (c) {
                        case '\"':
                            sbuf.append(c);
                            if (inQuotes) {
                                /*
                                 * End of quoted string
                                 */
                                inQuotes = false;
                                if (i < len && !Character.isWhitespace(s.charAt(i)))
                                    throw new Exception();
                                break innerLoop;
                            }
                            break;
                        case '{':
                            // braces inside quotes are escaped
                            if (inQuotes) {
                                sbuf.append('\\');
                            }
                            sbuf.append(c);
                            if (openBraces != 0)
                                ++openBraces;
                            break;
                        case '}':
                            // A closing brace inside quotes is escaped unless it ends a ${...}
                            // name. "${x}" stays unchanged while "{x}" becomes "\{x\}".
                            if (inQuotes && !inVarName) {
                                sbuf.append('\\');
                            }
                            sbuf.append(c);
                            if (inVarName)
                                inVarName = false;
                            // Reaching zero ends the braced word, which must then be followed by
                            // whitespace or the end of the text.
                            if (openBraces != 0 && --openBraces == 0) {
                                /*
                                 * End of braced string
                                 */
                                if (i < len && !Character.isWhitespace(s.charAt(i)))
                                    throw new Exception();
                                break innerLoop;
                            }
                            break;
                        case '\\':
                            // The decoded value is discarded and the raw sequence is copied
                            // instead, so an already escaped \{ is not escaped a second time.
                            backslash();
                            sbuf.append(s.substring(ii, i)); // different from nextToken
                            break;
                        case '$':
                            sbuf.append(c);
                            // Outside braces, ${ starts a variable name whose braces are copied
                            // without escaping.
                            if (openBraces == 0) {
                                // this is outside the braces!
                                if (i < len && s.charAt(i) == '{') {
                                    ++i;
                                    sbuf.append('{');
                                    inVarName = true;
                                }
                            }
                            break;
                                
                        case '\n':
                        case '\r':
                        case ' ':
                        case '\f':
                        case '\t':
                            sbuf.append(c);
                            // Whitespace is always copied, but it ends the word only when outside
                            // braces and quotes.
                            if (openBraces == 0 && !inQuotes) {
                                /*
                                 * End of unenclosed string (end of word)
                                 */
                                break innerLoop;
                            }
                            break;
                        default:
                            sbuf.append(c);
                            break;
                    }
                }
                // Checked after every word, so an unclosed brace, quote or ${ name anywhere in the
                // text makes the call fail.
                if (openBraces != 0 
                        || inQuotes
                        || inVarName
                        ) {
                    throw new Exception();
                }
            }
            return sbuf.toString();
        }

        /*
         * Interprets the backslash sequence starting at the current position
         * (just after the backslash), advances past it and returns the
         * character it stands for.
         */
        char backslash() {
            // A trailing backslash stands for itself, and the cursor is not advanced.
            if (i >= len) return '\\';
            char c = s.charAt(i);
            switch (c) {
                case 0:
                    return '\\';
                case 'a':
                    ++i;
                    return 0x07;
                case 'b':
                    ++i;
                    return 0x08;
                case 'f':
                    ++i;
                    return 0x0c;
                case 'n':
                    ++i;
                    return 0x0a;
                case 'r':
                    ++i;
                    return 0x0d;
                case 't':
                    ++i;
                    return 0x09;
                case '\r':
                case '\n': {
                    // escaped newline: collapse returns 0x20 ' '
                    if (c == '\r' && (i+1 < len) && (s.charAt(i+1) =='\n'))
                        ++i; // skip over \r, normalized to \n
                    // skip the newline and any following spaces or tabs
                    do {
                        ++i;
                    } while ((i < len) 
                            && ( ( (c = s.charAt(i)) == ' ') || ( c == '\t')));
                    return ' ';
                 }
                case 'u': {
                    int result = 0;
                    ++i;
                    int count = 0;
                    while ((count < 4) && (i < len)) {
                        int n = toHex( s.charAt(i));
                        if (n < 0)
                            break;
                        ++i;
                        result = (result << 4) + n;
                        ++count;
                    }
                    if (count == 0)
                        result = 'u';
                    return (char) result;
                }
                case 'v':
                    ++i;
                    return 0x0b;
                // Reads any number of hex digits but keeps only the low 8 bits, so \x141 gives
                // 0x41. With no digits the result is the letter x.
                case 'x': {
                    int result = 0;
                    ++i;
                    int count = 0;
                    while (i < len) {
                        int n = toHex( s.charAt(i));
                        if (n < 0)
                            break;
                        ++i;
                        result = (result << 4) + n;
                        ++count;
                    }
                    if (count == 0)
                        result = 'x';
                    return (char) (result & 0xff);
                }
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {
                    int result = 0;
                    // Reads up to three digit characters, shifting 3 bits per digit, and keeps the
                    // low 8 bits. \101 gives (1<<6)+(0<<3)+1 = 65, and \777 gives 511 & 0xff =
                    // 255.
                    for (int count = 0; count < 3 && i < len; count++) {
                        int n = s.charAt(i) - '0';
                        if (n < 0 || n > 9)
                            break;
                        ++i;
                        result = (result << 3) + n;
                    }
                    return (char) (result & 0xff);
                }
                default:
                    // Any other escaped character stands for itself, so \{ gives {.
                    ++i;
                    return c;
            }
        }

        /**
         * Returns the value 0 to 15 of a hex digit in either case, or -1 so callers can stop
         * reading digits.
         */
        private int toHex(char c) {
            if (c >= '0' && c <= '9')
                return c - '0';
            if (c >= 'a' && c <= 'f')
                return ((c - 'a') + 10);
            if (c >= 'A' && c <= 'F')
                return ((c - 'A') + 10);
            return -1;
        }

    }
    
    /**
     * Declares one generic conversion that takes a target class plus optional argument classes and
     * returns a value of the target type.
     */
    public interface ITclObject {
        <T> T convert(Class<T> type, Class<?>... argTypes);
    }

    
    /**
     * Joins the values with single spaces, so {1, 2, 3} gives 1 2 3. Null or empty input gives an
     * empty string, and a null element is written as null.
     */
    public static String integerArrayToTclList(Integer[] v) {
        StringBuilder result = new StringBuilder();
        if (v != null) {
            for (Integer s : v) {
                if (result.length() > 0)
                    result.append(' ');
                result.append(s);
            }
        }
        return result.toString();
    }
    
    /**
     * Joins the words with single spaces. A blank word becomes {}, a word containing a space,
     * brace, bracket, parenthesis, quote or backslash is wrapped in braces as is, and other words
     * are written bare. For a, b c and an empty string the result is a {b c} {}.
     */
    public static String stringArrayToTclList(String[] v) {
        if (v == null) 
            return "";
        StringBuilder result = new StringBuilder();
        for (String s : v) {
            if (result.length() > 0)
                result.append(' ');
            if (StringUtils.isBlank(s)) {
                result.append("{}"); // as per TCL BNF for list
            } else if (StringUtils.containsAny(s, "([ {}\"\\])")) {
                result.append("{").append(s).append("}");
            } else {
                result.append(s);
            }
        }
        return result.toString();
    }

    public static String tclQuote(String input) {
        StringBuilder sb = new StringBuilder(input.length());
        sb.append('\"');
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= ' ' && c < 127) {
                if (c == '{' || c == '}' || c == '\\' || c == '\"' || c == '['
                        || c == '$') {
                    sb.append('\\');
                }
                sb.append(c);
            } else {
                if (c == '\n') {
                    sb.append("\\n");
                } else if (c == '\r') {
                    sb.append("\\r");
                } else {
                    sb.append(String.format("\\u%04X", (int)c));
                }
            }
        }
        sb.append('\"');
        return sb.toString();
    }
}
