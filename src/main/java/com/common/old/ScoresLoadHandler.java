/*
 * Runs on the handler's thread when the fetch reports back and first dismisses the progress
 * dialog. It turns each <record> element of the returned XML Document into a TabSpec appended to
 * the owning ScoresAdapter's entries. A null message object adds the adapter's error entry
 * instead. A document that yields no entries adds a single no-records row. In every case the
 * adapter is notified at the end so the list redraws.
 */
package com.common.old;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.ralnoro.tetris.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class ScoresLoadHandler extends Handler
{
	private final ProgressDialog progressDialog;
	final ScoresAdapter owner;
	
	ScoresLoadHandler(ScoresAdapter owner, ProgressDialog progressDialog)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		try
		{
			// Any exception from dismissing is swallowed, so the entries below are still built and
			// the list still refreshes.
			progressDialog.dismiss();
		}
		catch (Exception e)
		{
		}
		if (msg.obj != null)
		{
			Document doc = (Document)msg.obj;
			NodeList nl = doc.getElementsByTagName("record");
			for (int s = 0; s < nl.getLength(); s++)
			{
				Node recordNode = nl.item(s);
				if (recordNode instanceof Element)
				{
					String position;
					// Get position from <position> tag within the record log
					Node node = ((Element)recordNode).getElementsByTagName("position").item(0);
					// An empty <position> element has no child text node and yields an empty
					// string.
					if (node.getFirstChild() != null)
						position = ((node.getFirstChild().getNodeValue()));
					else
						position = "";
					// Get username from <username> tag within the recordlog
					node = ((Element)recordNode).getElementsByTagName("username").item(0);
					String username;
					if ((node != null) && (node.getFirstChild() != null))
					{
						username = ((node.getFirstChild().getNodeValue()));
					}
					else
						username = "";
					// Does this record belong to the highlighted user? Not when username or its
					// selected attribute is missing.
					Node selected = node != null ? node.getAttributes().getNamedItem("selected") : null;
					// Boolean parsing ignores case: "true" or "TRUE" highlights the row, and any
					// other value, such as "yes", gives false.
					boolean highlighted = selected != null && new Boolean(selected.getNodeValue()).booleanValue();
					// get score value from <recordvalue> tag within the recordlog
					node = ((Element)recordNode).getElementsByTagName("recordvalue").item(0);
					String scoreValue;
					if ((node.getFirstChild() != null))
					{
						scoreValue = ((node.getFirstChild().getNodeValue()));
					}
					else
						scoreValue = "";
					node = ((Element)recordNode).getElementsByTagName("description").item(0);
					String desc;
					if ((node != null) && (node.getFirstChild() != null))
					{
						desc = ((node.getFirstChild().getNodeValue()));
					}
					else
						desc = "";
					
					// Only the username is trimmed; position, score and description are stored as
					// read.
					TabSpec tabSpecEntry = new TabSpec(owner.owner, position, username.trim(), scoreValue, desc, highlighted);
					owner.entries.add(tabSpecEntry);										
				}

			}
			// Checked after the whole loop, so the placeholder row is added only when no record
			// produced an entry.
			if (owner.entries.size() == 0)
			{
				TabSpec spec = new TabSpec(owner.owner, "", owner.context.getResources().getString(R.string.no_records_yet), "");
				owner.entries.add(spec);
			}
		}
		else
		{
			owner.addErrorEntry();
		}
		owner.notifyDataSetChanged();
	}
}
