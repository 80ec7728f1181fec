/*
 * Renders an HTML input element (text, password or hidden) and chooses a JavaScript validator for
 * it. getHtmlStartTag builds a self-closing input tag from the parent's attribute string plus
 * optional maxlength and size fragments. getValidationScripthandle maps the validation code to one
 * of five inner checker classes. Each checker supplies a JS function definition
 * (getValidationScript), the shared hasData helper (getObrigatorioValidationScript) and a boolean
 * JS expression that calls them (getFunctionCall). Error text arrives only through setErrorMsg,
 * and property 5 set to "S" makes a field mandatory.
 */
package viewhelper.html;


public class TextObject extends InputObject {
	/**
	 * Validation codes are matched with equals in getValidationScripthandle; UNKNOWN holds the
	 * same string as SIMPLE_TEXT, so either one selects the plain text checker.
	 */
	public static final String SIMPLE_TEXT = "txt/simple";
	public static final String EMAIL = "txt/email";
	public static final String INTEGER = "num/int";
	public static final String REAL = "num/real";
	public static final String DATE = "txt/date";
	public static final String UNKNOWN = "txt/simple";
	
	/**
	 * size and maxLenght use -1 for "not set"; any value of 0 or below leaves the attribute out of
	 * the tag.
	 */
	protected int size = -1;
	protected int maxLenght = -1;
	/**
	 * Bounds default to the full int range and reach only the integer checker, as properties 0 and
	 * 1.
	 */
	protected int maxValue = Integer.MAX_VALUE;
	protected int minValue = Integer.MIN_VALUE;
	protected String validation = UNKNOWN;
	protected boolean obrigatorio;
	
	public TextObject() {
		super();
		this.setType("text");
		this.reset();
	}

	/**
	 * Types other than password, text or hidden fall back to "text" through setType, e.g.
	 * "checkbox" becomes "text".
	 */
	public TextObject(String _type) {
		super();
		this.setType(_type);
		this.reset();
	}

	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * The start tag is self-closing, so no end tag is emitted.
	 */
	public String getHtmlEndTag() {
		return "";
	}

	public String getHtmlStartTag() {
		return "<input " + prepareAttributes() + " />";
	}
	
	/**
	 * Returns an attribute fragment rather than the number, e.g. 30 gives ' maxlength="30" ',
	 * while 0 or -1 gives "".
	 */
	public String getMaxLenght(){
		if(this.maxLenght > 0){
			return " maxlength=\"" + this.maxLenght + "\" ";
		}else{
			return "";
		}
	}

	public int getMinValue() {
		return minValue;
	}
	
	public String getSize(){
		if(this.size > 0){
			return " size=\"" + size + "\" ";
		}else{
			return "";
		}
	}

	public String getValidation() {
		return validation;
	}
	
	/**
	 * Returns null when setValidation stored a code that none of the five branches match. The
	 * checker is built with the field id from getObjIdValue and an empty error message until
	 * setErrorMsg is called. For integers, the bounds are turned into strings here and parsed back
	 * by CheckInteger.addProperty.
	 */
	public JSValidation getValidationScripthandle() {
		JSValidation valScript = null;
		if(validation.equals(TextObject.SIMPLE_TEXT) || validation.equals(TextObject.UNKNOWN)){
			valScript = new CheckSimpleText( this.getObjIdValue(), this.isObrigatorio() );
		}else if(validation.equals(TextObject.EMAIL)){
			valScript = new CheckEmail( this.getObjIdValue(), this.isObrigatorio() );
		}else if(validation.equals(TextObject.INTEGER)){
			valScript = new CheckInteger( this.getObjIdValue(), this.isObrigatorio() );
			// property 0: maximum value, property 1: minimum value
			valScript.addProperty( (byte) 0, this.getMaxValue() + "" );
			valScript.addProperty( (byte) 1, this.getMinValue() + "" );
		}else if(validation.equals(TextObject.REAL)){
			valScript = new CheckReal( this.getObjIdValue(), this.isObrigatorio() );
		}else if(validation.equals(TextObject.DATE)){
			valScript = new CheckDate( this.getObjIdValue(), this.isObrigatorio() );
		}
		return valScript;
	}
	
	public boolean isObrigatorio() {
		return obrigatorio;
	}

	/**
	 * The maxlength and size fragments follow the parent's attributes, and each fragment carries
	 * its own surrounding spaces.
	 */
	public String prepareAttributes() {
		StringBuffer ret = new StringBuffer(super.prepareAttributes());
		ret.append( this.getMaxLenght() );
		ret.append( this.getSize() );
		return ret.toString();
	}

	/**
	 * Restores size, length, validation code and mandatory flag, but leaves maxValue and minValue
	 * as they were.
	 */
	public void reset() {
		super.reset();
		this.size = -1;
		this.maxLenght = -1;
		this.validation = TextObject.SIMPLE_TEXT;
		this.obrigatorio = false;
	}

	public void setMaxLenght(int value){
		this.maxLenght = value;
	}

	public void setMaxValue(int value){
		this.maxValue = value;
	}

	public void setMinValue(int value){
		this.minValue = value;
	}

	public void setObrigatorio(boolean value){
		this.obrigatorio = value;
	}

	public void setSize(int value){
		this.size = value;
	}

	/**
	 * The caller's casing is kept, so "PASSWORD" is stored as given rather than lowercased.
	 */
	public void setType(String _type){
		if(_type.equalsIgnoreCase("password") || _type.equalsIgnoreCase("text") || _type.equalsIgnoreCase("hidden")){
			this.type = _type;
		}else{
			this.type = "text";
		}
	}

	/**
	 * The value is not checked against the constants, so an unmatched code makes
	 * getValidationScripthandle return null.
	 */
	public void setValidation(String string) {
		validation = string;
	}
	
	
	/**
	 * Validates a date typed into three fields whose ids are the object id plus _ano, _mes and
	 * _dia.
	 */
	class CheckDate implements JSValidation, Cloneable{
		
		private String id = null;
		private String errorMsg = "";
		private boolean obrigatorio = false;
		
		public CheckDate(String _id, boolean _obrigatorio){
			this.setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void setObjectId(String _id) {
			id = _id;
		}

		/**
		 * Builds a JS expression that is true when the date passes. In the optional case it fails
		 * when some but not all three parts are filled, or when all three are filled and
		 * validarData fails; three empty parts pass. In the mandatory case all three must be
		 * filled and validarData must pass. For id "nasc" the tests read hasData('nasc_ano'),
		 * hasData('nasc_mes') and hasData('nasc_dia').
		 */
		public String getFunctionCall() {
			StringBuffer call = new StringBuffer();
			if(!obrigatorio){
				String test = " hasData('?')";
				// replaceFirst takes a regex, so the ? placeholder is escaped to be replaced
				// literally by the field id.
				call.append( "!(((" + test.replaceFirst( "\\?", id + "_ano" ) + " || " + test.replaceFirst( "\\?", id + "_mes" ) + " || " + test.replaceFirst( "\\?", id + "_dia" ) + ") " );
				call.append( " && (!" + test.replaceFirst( "\\?", id + "_ano" ) + " || !" + test.replaceFirst( "\\?", id + "_mes" ) + " || !" + test.replaceFirst( "\\?", id + "_dia" ) + "))" );
				call.append( "||((" + test.replaceFirst( "\\?", id + "_ano" ) + " && " + test.replaceFirst( "\\?", id + "_mes" ) + " && " + test.replaceFirst( "\\?", id + "_dia" ) + ") " );
				// The error message is placed between single quotes as a JS string argument.
				call.append( "&& !validarData('" + id + "', '" + errorMsg + "')))" );
			}else{
				String test = " hasData('?')";
				call.append( "(((" + test.replaceFirst( "\\?", id + "_ano" ) + "&&" + test.replaceFirst( "\\?", id + "_mes" ) + "&&" + test.replaceFirst( "\\?", id + "_dia" ) + ")" );
				call.append( "&& validarData('" + id + "', '" + errorMsg + "')))");
			}
			return call.toString();
		}

		/**
		 * hasData reports whether the field value is non-empty and moves focus to the field when
		 * it is empty; every checker returns this same text.
		 */
		public String getObrigatorioValidationScript() {
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * validarData delegates to validarDia, which first requires a numeric year longer than two
		 * characters and a month from 1 to 12. It then limits the day by month: February to 28 or
		 * 29, months 4, 6, 9 and 11 to 30, the rest to 31. Leap rule example: 2024 divides by 4
		 * but not 100, giving 29; 1900 divides by 100 but not 400, giving 28. Each failed check
		 * alerts msg.
		 */
		public String getValidationScript() {
			String script 
			=  "function getDia(id){ return document.getElementById(id+'_dia').value; };" +
				  "function getMes(id){ return document.getElementById(id+'_mes').value; };" +
				  "function getAno(id){ return document.getElementById(id+'_ano').value; };" +
				  "function validarAno(id, msg){" +
				  "\tif ((getAno(id).length>2) && (isFinite(getAno(id)))){" +
				  "\t\treturn true" +
				  "\t}" +
				  "\talert(msg);" +
				  "\tdocument.getElementById(id+'_ano').focus();" +
				  "\treturn false;" +
				  "};" +
				  		  
				  "function validarMes(id, msg){" +
				  "\tif (getMes(id)!='' && (isFinite(getMes(id))) && (getMes(id)>0) && (getMes(id)<13)){ " +
				  "\t\treturn true;" +
				  "\t}" +
				  "\talert(msg);" +
				  "\treturn false;" +
				  "}" +
				  		  
				  "function daysInFebruary (year){" +
				  "\treturn (((year % 4 == 0) && ( (!(year % 100 == 0)) || (year % 400 == 0))) ? 29 : 28 );" +
				  "};" +
				  
				  "function validarDia(id, msg){" +
				  "\tvar diaValido = false;" +
				  "\tif (!(validarAno(id, msg) && validarMes(id, msg))){ return false; }" +
				  "\tif (isFinite( getDia(id))){" +
				  "\t\tif ((getMes(id)==2) && (getDia(id)>0) && (getDia(id)<=daysInFebruary(getAno(id)))){ return true; }" +
				  "\t\telse if ( ((getMes(id)==4)||(getMes(id)==6)||(getMes(id)==9)||(getMes(id)==11)) && (getDia(id)>0) && (getDia(id)<31)){ return true; }" +
				  "\t\telse if ( (getMes(id)!=2)&&(getMes(id)!=4)&&(getMes(id)!=6)&&(getMes(id)!=9)&&(getMes(id)!=11) && (getDia(id)>0) && (getDia(id)<32)){ return true; }" +
				  "\t}" +
				  "\talert(msg);" +
				  "\treturn false;" +
				  "}; " +
				  
				  "function validarData(id, errMsg){" +
				  "\treturn validarDia(id, errMsg);" +
				  "};";
			return script;
		}

		/**
		 * Other property codes are ignored, and any value other than "S" clears the flag.
		 */
		public void addProperty(byte propName, String value) {
			// property 5: mandatory flag ("S" = yes)
			if(propName == 5){
				obrigatorio = value.equals("S");
			}
		}

		public void setErrorMsg(String msg) {
			this.errorMsg = msg;
		}

		public Object clone() {
			CheckDate copy = new CheckDate(id, obrigatorio);
			copy.setErrorMsg(errorMsg);
			return copy;
		}

	}

	/**
	 * Checks a single field against an email pattern.
	 */
	class CheckEmail implements JSValidation, Cloneable{
		
		private String id = null;
		private String errorMsg = "";
		private boolean obrigatorio = false;
		
		public CheckEmail(String _id, boolean _obrigatorio){
			this.setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void setObjectId(String _id) {
			id = _id;
		}

		/**
		 * validarEmail accepts an empty value, so emptiness is caught only by the appended hasData
		 * test. Example with id "mail", mandatory: " validarEmail( 'mail', '')  &&
		 * hasData('mail')".
		 */
		public String getFunctionCall() {
			String call = " validarEmail( '" + id + "', '" + errorMsg + "') ";
			if(this.obrigatorio){
				String test = " hasData('?')";
				call += " && " + test.replaceFirst( "\\?", id );
			}
			return call;
		}

		public String getObrigatorioValidationScript() {
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * The doubled backslashes become single ones in the JS regex. The pattern needs word
		 * characters, optionally joined by - or ., then @, then letter or digit labels joined by .
		 * or -, ending in a dot and a label. For example, "a.b@x-y.com" matches as "a" plus ".b",
		 * "@", "x" plus "-y", then ".com".
		 */
		public String getValidationScript() {
			String script 
			=  "function validarEmail( mail, errMsg){" +
			" var cmp = document.getElementById(mail).value;" +
			" if( (cmp.length > 0) && " +
			"(cmp.search(/^\\w+((-\\w+)|(\\.\\w+))*" +
			"\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$/) == -1)) {" +
			" alert(errMsg); document.getElementById(mail).focus(); return false; }" +
			" return true; }"; 
			return script;
		}

		public void addProperty(byte propName, String value) {
			// property 5: mandatory flag ("S" = yes)
			if(propName == 5){
				obrigatorio = value.equals("S");
			}
		}

		public void setErrorMsg(String msg) {
			this.errorMsg = msg;
		}

		public Object clone() {
			CheckEmail copy = new CheckEmail(id, obrigatorio);
			copy.setErrorMsg(errorMsg);
			return copy;
		}

	}

	/**
	 * Checks a single field for an unsigned whole number within bounds.
	 */
	class CheckInteger implements JSValidation, Cloneable{
		
		private String id = null;
		private String errorMsg = "";
		private int maxValue;
		private int minValue;
		private boolean obrigatorio = false;
		
		public CheckInteger(String _id, boolean _obrigatorio){
			maxValue = Integer.MAX_VALUE;
			minValue = Integer.MIN_VALUE;
			this.setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void setObjectId(String _id) {
			id = _id;
		}

		/**
		 * The bounds are passed min then max, matching the isInteger(id, msg, minVal, maxVal)
		 * parameter order; defaults print as -2147483648 and 2147483647.
		 */
		public String getFunctionCall() {
			String call = " isInteger( '" + id + "', '" + errorMsg + "', " + minValue + ", " + maxValue + ") ";
			if(obrigatorio){
				String test = " hasData('?')";
				call += " && " + test.replaceFirst( "\\?", id );
			}
			return call;
		}

		public String getObrigatorioValidationScript() {
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * Each character must be a digit, so a leading minus is rejected. For example, "12a" fails
		 * at 'a', and "500" fails when max is 100. An empty value passes the loop and becomes 0
		 * for the range test.
		 */
		public String getValidationScript() {
			String script 
			=  "function isInteger(id, msg, minVal, maxVal){" +
			" var s = document.getElementById(id).value; var i;" +
			"for(i=0;i<s.length;i++){var c=s.charAt(i);if(((c<\"0\")||(c>\"9\"))){ alert(msg); document.getElementById(id).focus(); return false;}}" +
			"if(new Number(s)<minVal||new Number(s)>maxVal){ alert(msg); document.getElementById(id).focus(); return false;}" +
			"return true;};";
			return script;
		}

		/**
		 * Integer.parseInt throws NumberFormatException when property 0 or 1 receives a
		 * non-numeric value.
		 */
		public void addProperty(byte propName, String value) {
			// property 0: maximum value, 1: minimum value, 5: mandatory flag ("S" = yes)
			if(propName == 0){
				maxValue = Integer.parseInt( value );
			}else if(propName == 1){
				minValue = Integer.parseInt( value );
			}else if(propName == 5){
				obrigatorio = value.equals("S");
			}
		}

		public void setErrorMsg(String msg) {
			this.errorMsg = msg;
		}

		/**
		 * The constructor resets the bounds to their defaults, so they are copied across after it.
		 */
		public Object clone() {
			CheckInteger copy = new CheckInteger(id, obrigatorio);
			copy.maxValue = maxValue;
			copy.minValue = minValue;
			copy.setErrorMsg(errorMsg);
			return copy;
		}

	}

	/**
	 * Checks a single field for digits with an optional decimal separator.
	 */
	class CheckReal implements JSValidation, Cloneable{
		
		private String id = null;
		private String errorMsg = "";
		private boolean obrigatorio = false;
		
		public CheckReal(String _id, boolean _obrigatorio){
			this.setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void setObjectId(String _id) {
			id = _id;
		}

		public String getFunctionCall() {
			String call = " checkNum( '" + id + "', '" + errorMsg + "') ";
			if(obrigatorio){
				String test = " hasData('?')";
				call += " && " + test.replaceFirst( "\\?", id );
			}
			return call;
		}

		public String getObrigatorioValidationScript() {
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		/**
		 * Accepts digits with at most one separator, '.' or ','. For example, "3,5" passes,
		 * "1.2.3" fails at the second dot, "-1" fails, and an empty value passes.
		 */
		public String getValidationScript() {
			String script 
			= "function checkNum(id, errMsg){ " +
			" var value = document.getElementById(id).value;"+
			" if(value == null){ alert(errMsg); document.getElementById(id).focus();"+
			" return false; }"+
			"var num = new String(value);"+
			" var alreadyHas = false;"+
			" for(var i = 0; i < num.length ; i++){ if(!(num.charAt(i) >= '0' && num.charAt(i) <= '9'))"+
		    "{ if(!(num.charAt(i) == '.' || num.charAt(i) == ',') || alreadyHas)"+
		    "{  alert(errMsg); document.getElementById(id).focus(); return false; }"+
		    "else{ alreadyHas = true; } } } return true;};";
			return script;
		}

		public void addProperty(byte propName, String value) {
			// property 5: mandatory flag ("S" = yes)
			if(propName == 5){
				obrigatorio = value.equals("S");
			}
		}

		public void setErrorMsg(String msg) {
			this.errorMsg = msg;
		}

		public Object clone() {
			CheckReal copy = new CheckReal(id, obrigatorio);
			copy.setErrorMsg(errorMsg);
			return copy;
		}

	}

	/**
	 * Has no script of its own; it can only require a value.
	 */
	class CheckSimpleText implements JSValidation, Cloneable{
		
		private String id = null;
		private String errorMsg = "";
		private boolean obrigatorio = false;
		
		public CheckSimpleText(String _id, boolean _obrigatorio){
			this.setObjectId(_id);
			obrigatorio = _obrigatorio;
		}

		public void setObjectId(String _id) {
			id = _id;
		}

		/**
		 * When mandatory, the constant " true " is replaced by the hasData test alone rather than
		 * combined with it.
		 */
		public String getFunctionCall() {
			String call = " true ";
			if(obrigatorio){
				String test = " hasData('?')";
				call =  test.replaceFirst( "\\?", id );
			}
			return call;
		}

		public String getObrigatorioValidationScript() {
			return "function hasData(checkId){ var filled = !(document.getElementById(checkId).value==''); if(!filled ) { try{ document.getElementById(checkId).focus(); } catch (err){} } return filled; };";
		}

		public String getValidationScript() {
			return "";
		}

		public void addProperty(byte propName, String value) {
			// property 5: mandatory flag ("S" = yes)
			if(propName == 5){
				obrigatorio = value.equals("S");
			}
		}

		public void setErrorMsg(String msg) {
			this.errorMsg = msg;
		}

		/**
		 * The copy starts with an empty error message, which this class's expression never reads.
		 */
		public Object clone() {
			return new CheckSimpleText(id, obrigatorio);
		}

	}
	
}
