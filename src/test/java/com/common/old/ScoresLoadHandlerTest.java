/*
 * Feeds a parsed XML records document to ScoresLoadHandler inside a Message and checks the rows it
 * adds to a ScoresAdapter's entries. The adapter is built while no network is active, and its
 * entries are cleared before the handler runs. Each row is flattened to
 * position|name|value|description|highlighted, so one string comparison covers every field.
 */
package com.common.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

/** The cases the stand-in server never sends; OnlineScoresTest covers full records, no records and the error row. */
@RunWith(RobolectricTestRunner.class)
public class ScoresLoadHandlerTest {

	@Test
	public void namesAreTrimmedAndEmptyOrMissingPartsReadEmpty() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reports no active network before the adapter is built, so its constructor sees the
		// device as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ScoresAdapter adapter = new ScoresAdapter(null, context, "g", "me", "classic");
		// Clearing means the expected list holds only rows parsed from the message below, whatever
		// the constructor put there.
		adapter.entries.clear();
		Message msg = new Message();
		msg.obj = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<records><record><position>1</position><username selected=\"false\"> Bo </username>"
						+ "<recordvalue>300</recordvalue><description/></record>"
						+ "<record><position/><username selected=\"true\"/><recordvalue/></record>"
						+ "<record><position>3</position><username>Cy</username><recordvalue>50</recordvalue></record>"
						+ "<record><position>4</position><recordvalue>40</recordvalue></record></records>")));
		// The handler reads the Document from msg.obj and is given null as its second argument.
		new ScoresLoadHandler(adapter, null).handleMessage(msg);
		List<String> rows = new ArrayList<String>();
		for (TabSpec s : adapter.entries) rows.add(s.position + "|" + s.userName + "|" + s.value + "|" + s.description + "|" + s.getHighlighted());
		// " Bo " is trimmed to "Bo". The second record's empty elements read as empty strings, and
		// selected="true" gives true. The fourth record has no username or description, and both
		// read empty.
		assertEquals("[1|Bo|300||false, ||||true, 3|Cy|50||false, 4||40||false]", rows.toString());
	}
}
