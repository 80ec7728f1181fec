/*
 * Tests TextObject's input tag and its client side validation by running the generated JavaScript
 * in a FakeBrowser. field() builds a field from its type, id and validation kind. submit loads the
 * mandatory and validation scripts, sets values in the fake document, and evaluates the onsubmit
 * call to a boolean. Alerts are collected per FakeBrowser, so a test that makes a new browser
 * starts with an empty list.
 */
package viewhelper.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.script.ScriptException;

import org.junit.Test;

import viewhelper.FakeBrowser;

public class TextObjectTest {

	private static TextObject field(String type, String id, String validation) {
		TextObject field = new TextObject(type);
		field.setObjIdValue(id);
		field.setValidation(validation);
		return field;
	}

	/** Loads the field's scripts and evaluates its onsubmit call with the given values. */
	private static boolean submit(FakeBrowser browser, JSValidation validation, String... idsAndValues) throws ScriptException {
		// The scripts are evaluated again on each submit in the same engine, so the alerts list
		// keeps growing across calls.
		browser.run(validation.getObrigatorioValidationScript() + validation.getValidationScript());
		// The arguments alternate id and value, e.g. "age", "35".
		for (int i = 0; i < idsAndValues.length; i += 2) {
			browser.setValue(idsAndValues[i], idsAndValues[i + 1]);
		}
		return (Boolean) browser.run(validation.getFunctionCall());
	}

	@Test
	public void inputTagHasTypeIdNameAndPositiveSizes() {
		TextObject password = field("password", "pw", TextObject.SIMPLE_TEXT);
		password.setMaxLenght(10);
		// A size of 0 gives no size attribute, while maxlength 10 is shown.
		password.setSize(0);
		assertEquals("<input type=\"password\" id=\"pw\" name=\"pw\" maxlength=\"10\"  />", password.getHtmlStartTag());

		// A type such as checkbox is rendered as text.
		TextObject other = field("checkbox", "n", TextObject.SIMPLE_TEXT);
		other.setSize(5);
		assertEquals("<input type=\"text\" id=\"n\" name=\"n\" size=\"5\"  />", other.getHtmlStartTag());
	}

	@Test
	public void integerScriptChecksBoundsAndMandatoryField() throws ScriptException {
		TextObject age = field("text", "age", TextObject.INTEGER);
		age.setMinValue(18);
		age.setMaxValue(120);
		age.setObrigatorio(true);
		JSValidation validation = age.getValidationScripthandle();
		validation.setErrorMsg("Idade inválida");
		FakeBrowser browser = new FakeBrowser();

		// 35 lies within 18..120 and passes. 130 fails and alerts the message once. The alerts are
		// checked before the empty submit, so the alert from that submit is not in the expected
		// list.
		assertTrue(submit(browser, validation, "age", "35"));
		assertFalse(submit(browser, validation, "age", "130"));
		assertEquals("[\"Idade inválida\"]", browser.alerts());
		assertFalse(submit(browser, validation, "age", ""));

		// a copy keeps the bounds and the message
		JSValidation copy = (JSValidation) ((TextObject.CheckInteger) validation).clone();
		// A fresh browser clears the alerts, so only the copy's alert is compared.
		browser = new FakeBrowser();
		assertFalse(submit(browser, copy, "age", "130"));
		assertEquals("[\"Idade inválida\"]", browser.alerts());
	}

	@Test
	public void optionalTextBecomesMandatoryThroughProperty5() throws ScriptException {
		JSValidation validation = field("text", "name", TextObject.SIMPLE_TEXT).getValidationScripthandle();
		FakeBrowser browser = new FakeBrowser();
		assertTrue(submit(browser, validation, "name", ""));
		// The same empty value that passed now fails.
		validation.addProperty((byte) 5, "S");
		assertFalse(submit(browser, validation, "name", ""));
	}

	@Test
	public void dateScriptKnowsTheDaysOfEachMonth() throws ScriptException {
		JSValidation validation = field("text", "d", TextObject.DATE).getValidationScripthandle();
		// Each row holds the day, month, year and expected result. 2000 is a leap year because it
		// divides by 400. 1900 divides by 100 and not by 400, so it has no 29 February, and April
		// has no 31st.
		String[][] dates = { { "30", "04", "2026", "true" }, { "31", "01", "2026", "true" }, { "29", "02", "2000", "true" },
				{ "31", "04", "2026", "false" }, { "29", "02", "1900", "false" } };
		for (String[] date : dates) {
			FakeBrowser browser = new FakeBrowser();
			// The date is entered in three elements named by the field id plus _dia, _mes and
			// _ano.
			boolean valid = submit(browser, validation, "d_dia", date[0], "d_mes", date[1], "d_ano", date[2]);
			assertEquals(date[0] + "/" + date[1] + "/" + date[2], Boolean.valueOf(date[3]), valid);
			// a date check whose message was never set alerts an empty text
			assertEquals(valid ? "[]" : "[\"\"]", browser.alerts());
		}
	}
}
