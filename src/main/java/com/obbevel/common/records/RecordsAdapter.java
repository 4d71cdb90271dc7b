/*
 * Supplies the rows of a records list. The constructor checks the active network. When connected
 * or connecting, it shows an indeterminate loading dialog and starts a RecordFetchThread whose
 * FetchCallback holds this adapter and the dialog. Otherwise it holds a single "no connection"
 * entry. parseRecords turns each record element of a reply into a RecordEntry, and getView builds
 * a fresh RecordRowView for each entry.
 */
package com.obbevel.common.records;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbevel.common.Strings;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class RecordsAdapter extends BaseAdapter  {
	final RecordsHost host;
	ArrayList<RecordEntry> entries = new ArrayList<RecordEntry>();
	Context context;
	
	public RecordsAdapter(RecordsHost host, Context context, String gameName, String gameType, String userId) {
		this.host = host;
		this.context = context;
		
		RecordClient client = new RecordClient(userId, gameName, gameType);
		// Stays false when there is no active network at all.
		boolean online = false;
		
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null) {
			if (!info.isConnectedOrConnecting()) {
				online = false;
			} else {
				online = true;
			}
		}
		
		if (online) {
			ProgressDialog dialog = ProgressDialog.show(context, "", context.getResources().getString(Strings.loading), true);
			FetchCallback callback = new FetchCallback(this, dialog);
			RecordFetchThread thread = new RecordFetchThread(callback, client);
			thread.start();
		} else {
			addEmptyEntry();
		}
	}
	
	final void addEmptyEntry() {
		RecordEntry entry = new RecordEntry(host, "", context.getResources().getString(Strings.noConnection), "");
		entries.add(entry);
	}
	
	// fills the adapter from the "record" elements of the server response
	static void parseRecords(RecordsAdapter adapter, Document document) {
		NodeList records = document.getElementsByTagName("record");
		for (int i = 0; i < records.getLength(); i++) {
			Node node = records.item(i);
			if (node instanceof Element) {
				// Each record must contain position and recordvalue elements, since these are read
				// without a null check. A missing username or description becomes an empty string
				// instead.
				Node positionNode = ((Element)node).getElementsByTagName("position").item(0);
				String position = positionNode.getFirstChild() != null ? positionNode.getFirstChild().getNodeValue() : "";
				Node nameNode = ((Element)node).getElementsByTagName("username").item(0);
				String name = nameNode != null && nameNode.getFirstChild() != null ? nameNode.getFirstChild().getNodeValue() : "";
				Node selectedNode = nameNode != null ? nameNode.getAttributes().getNamedItem("selected") : null;
				// True only when the username's selected attribute parses as "true", ignoring
				// case; selected="yes" gives false.
				boolean selected = selectedNode != null && Boolean.parseBoolean(selectedNode.getNodeValue());
				Node valueNode = ((Element)node).getElementsByTagName("recordvalue").item(0);
				String value = valueNode.getFirstChild() != null ? valueNode.getFirstChild().getNodeValue() : "";
				Node descriptionNode = ((Element)node).getElementsByTagName("description").item(0);
				String description = descriptionNode != null && descriptionNode.getFirstChild() != null ? descriptionNode.getFirstChild().getNodeValue() : "";
				// Only the name is trimmed.
				RecordEntry entry = new RecordEntry(adapter.host, position, name.trim(), value, description, selected);
				adapter.entries.add(entry);
			}
		}
		// Checked after the loop: any entry already in the list, parsed or earlier, keeps the "no
		// records" placeholder out.
		if (adapter.entries.size() == 0) {
			RecordEntry entry = new RecordEntry(adapter.host, "", adapter.context.getResources().getString(Strings.noRecords), "");
			adapter.entries.add(entry);
		}
	}
	
	public final int getCount() {
		return entries.size();
	}
	
	/**
	 * Returns the position itself, not the entry.
	 */
	public final Object getItem(int position) {
		return position;
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * The recycled view is ignored, so a new row is inflated on every call. The entry's
	 * description is passed in as the row's bonus string.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
		return new RecordRowView(host, 
								 context, 
								 entries.get(position).position, 
								 entries.get(position).name, 
								 entries.get(position).value, 
								 entries.get(position).isSelected(), 
								 entries.get(position).description);
	}
}
