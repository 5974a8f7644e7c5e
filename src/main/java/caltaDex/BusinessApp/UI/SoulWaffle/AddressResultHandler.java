package caltaDex.BusinessApp.UI.SoulWaffle;

import app.menu.AppSettings;

import shipping.AddressRecord;

import shipping.ShippingZoneDao.AddressLoadListener;

import strings.UrlBuilder;

import java.util.List;

public class AddressResultHandler implements AddressLoadListener {

	public final OrderView.OrderViewHolder holder;

	public AddressResultHandler(OrderView.OrderViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(Object result) {
		// The cast is unchecked, and get(0) on an empty list throws IndexOutOfBoundsException, so
		// the lookup must return at least one record.
		final List<AddressRecord> addresses = (List<AddressRecord>) result;
		holder.orderView.orderPrefixXml = UrlBuilder.build(new StringBuilder("</Items><Orders><Address><City>")
				.append(escapeXml(addresses.get(0).city))
				.append("</City><Country></Country><DoorNo></DoorNo><LandMark></LandMark><Line1>")
				.append(escapeXml(addresses.get(0).line1))
				.append("</Line1><Line2></Line2><State>")
				.append(escapeXml(addresses.get(0).state))
				.append("</State><Zip>"),
				escapeXml(addresses.get(0).zip),
				"</Zip></Address>");
		AppSettings.instance().isFirstRun = addresses.get(0).addressId;

		holder.orderView.fetchCurrentTime("giventime");
		return;
	}

	private static String escapeXml(Object value) {
		if (value == null) {
			return null;
		}
		// Ampersands are replaced first so the entities added by the later replacements are not
		// escaped again; for example a<b&c becomes a&lt;b&amp;c.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
