/*
 * Runs RecordsAdapter.parseRecords on XML documents and compares the adapter's entries, each
 * flattened to position|name|value|description|selected. The helper clears the entries before each
 * document, so rows from one call never carry into the next. The adapter is built while no network
 * is active.
 */
package com.obbevel.common.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class RecordsAdapterTest {

	private static List<String> parse(RecordsAdapter adapter, String xml) throws Exception {
		// Clearing first matters because the test reuses one adapter for two documents.
		adapter.entries.clear();
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		// parseRecords is static and fills the entries of the adapter passed in.
		RecordsAdapter.parseRecords(adapter, document);
		List<String> rows = new ArrayList<String>();
		for (RecordEntry e : adapter.entries) rows.add(e.position + "|" + e.name + "|" + e.value + "|" + e.description + "|" + e.isSelected());
		return rows;
	}

	@Test
	public void parseRecordsTrimsNamesReadsGapsAsEmptyAndShowsANoRecordsRow() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reports no active network before the adapter is built, so its constructor sees the
		// device as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RecordsAdapter adapter = new RecordsAdapter(null, context, "g", "classic", "me");
		// " Bo " is trimmed to "Bo". The second record's empty elements read as empty strings,
		// with selected="true" giving true. The fourth record has no username or description, and
		// both read empty.
		assertEquals("[1|Bo|300||false, ||||true, 3|Cy|50||false, 4||40||false]", parse(adapter,
				"<records><record><position>1</position><username selected=\"false\"> Bo </username>"
						+ "<recordvalue>300</recordvalue><description/></record>"
						+ "<record><position/><username selected=\"true\"/><recordvalue/></record>"
						+ "<record><position>3</position><username>Cy</username><recordvalue>50</recordvalue></record>"
						+ "<record><position>4</position><recordvalue>40</recordvalue></record></records>").toString());
		// With no record elements, a single row holds "No records yet." as its name, with an empty
		// position and value, a null description, and not selected.
		assertEquals("[|No records yet.||null|false]", parse(adapter, "<records/>").toString());
	}
}
