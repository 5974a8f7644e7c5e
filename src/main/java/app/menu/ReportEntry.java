/*
 * Serializable record whose one field is the name given at construction.
 */
package app.menu;

import java.io.Serializable;

public class ReportEntry implements Serializable
{
	public String name = null;

	public ReportEntry(String request_id, String name, String useremail, String userphone, String total, boolean isList)
	{
		this.name = name;
	}
}
