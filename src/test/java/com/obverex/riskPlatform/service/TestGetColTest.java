/*
 * Drives TestGetCol through reflection on the TAcct entity source. One test calls its scan and
 * parse steps and reads the private fields they fill. The other runs main end to end on the paths
 * main hardcodes and checks the HTML it writes.
 */
package com.obverex.riskPlatform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The steps of TestGetCol.main on an entity source: the table, its comment and its columns. */
class TestGetColTest {
	@Test
	void readsTableAndColumns() throws Exception {
		TestGetCol cls = new TestGetCol();
		cls.viewfiles(new File("src/test/resources/entity"));
		// filelist is filled by viewfiles; element 0 is taken as the TAcct source and its filepath
		// is handed to genAllCol.
		Object file = ((List<?>) get(cls, "filelist")).get(0);
		Method genAllCol = TestGetCol.class.getDeclaredMethod("genAllCol", String.class);
		genAllCol.setAccessible(true);
		genAllCol.invoke(cls, get(file, "filepath"));
		// tableame and tabcomment are joined with no separator, so the space in the expected text
		// has to come from the parsed values themselves.
		assertEquals("T_ACCT Capital account", get(cls, "tableame") + "" + get(cls, "tabcomment"));
		String cols = "";
		for (Object c : (List<?>) get(cls, "filecolCls")) {
			for (String f : new String[] { "colname", "datatype", "precision", "scale", "nullable", "colcomment" }) {
				cols += get(c, f) + "|";
			}
		}
		// Each column contributes six fields. For ID, length 32 appears as precision with scale 0,
		// and both nullable and comment read null because it has neither attribute nor line
		// comment. BALANCE keeps its Java type with precision 16 and scale 2.
		assertEquals("ID|varchar|32|0|null|null|ACCT_NO|varchar|20|0|false| account number|BALANCE|BigDecimal|16|2|null| balance|", cols);
	}

	@Test
	void mainWritesEveryColumnUnderTheHeader() throws Exception {
		// the fixed Windows paths of main: on Linux names in the working directory
		Path src = Paths.get("E:\\GitResource137\\QDAM\\quantdoOrgClearEntity\\src\\main\\java\\com\\quantdo\\orgClear\\entity");
		Path out = Paths.get("e:\\test.html");
		Files.createDirectories(src);
		// REPLACE_EXISTING lets a copy left behind by an earlier failed run be overwritten.
		Files.copy(Paths.get("src/test/resources/entity/TAcct.java"), src.resolve("TAcct.java"), StandardCopyOption.REPLACE_EXISTING);
		Files.deleteIfExists(out);
		try {
			TestGetCol.main(new String[0]);
			String html = Files.readString(out);
			// The header row must end in CRLF and be followed directly by the ID row, so the row
			// separator is part of the check.
			assertTrue(html.contains("备注</td></tr>\r\n<tr><td>ID</td><td>varchar(32)</td>"));
			assertTrue(html.contains("<tr><td>ACCT_NO</td><td>varchar(20)</td><td>false</td><td> account number</td></tr>"));
		} finally {
			Files.deleteIfExists(out);
			Files.deleteIfExists(src.resolve("TAcct.java"));
			// A directory can only be deleted once it is empty, hence the copied file is removed
			// first.
			Files.deleteIfExists(src);
		}
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field inherited from a
	 * superclass throws NoSuchFieldException.
	 */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
