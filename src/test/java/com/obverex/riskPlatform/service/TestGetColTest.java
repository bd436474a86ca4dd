package com.obverex.riskPlatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The steps of TestGetCol.main on an entity source: the table, its comment and its columns. */
class TestGetColTest {
	@Test
	void readsTableAndColumns() throws Exception {
		TestGetCol cls = new TestGetCol();
		cls.viewfiles(new File("src/test/resources/10-entity"));
		Object file = ((List<?>) get(cls, "filelist")).get(0);
		Method genAllCol = TestGetCol.class.getDeclaredMethod("genAllCol", String.class);
		genAllCol.setAccessible(true);
		genAllCol.invoke(cls, get(file, "filepath"));
		assertEquals("T_ACCT Capital account", get(cls, "tableame") + "" + get(cls, "tabcomment"));
		String cols = "";
		for (Object c : (List<?>) get(cls, "filecolCls")) {
			for (String f : new String[] { "colname", "datatype", "precision", "scale", "nullable", "colcomment" }) {
				cols += get(c, f) + "|";
			}
		}
		// main writes its header row in place of the first column
		assertEquals("ID|varchar|32|0|null|null|ACCT_NO|varchar|20|0|false| account number|BALANCE|BigDecimal|16|2|null| balance|", cols);
	}

	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
