// Stand-in for the trading counter (a host): an Ice server of QdamIceTraderApi that answers login and heartbeat and pushes the returns of a file.
package counter;

import Ice.Current;
import Ice.Identity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obverex.orgClear.iceApi.icetrader.AMD_QdamIceTraderApi_ReqUserLogin;
import com.obverex.orgClear.iceApi.icetrader.CIceInvestorAccountDepositNtfField;
import com.obverex.orgClear.iceApi.icetrader.CIceOrderField;
import com.obverex.orgClear.iceApi.icetrader.CIceRspInfoField;
import com.obverex.orgClear.iceApi.icetrader.CIceTradeField;
import com.obverex.orgClear.iceApi.icetrader.CIceUserLoginField;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrx;
import com.obverex.orgClear.iceApi.icetrader.QdamIceTraderSpiPrxHelper;
import com.obverex.riskPlatform.iceApi.QdamIceTraderApiI;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: {@code TradingCounterStub [--Ice.Config=FILE] RETURNS_FILE BROKER,USER,PASSWORD...}; the Ice
 * settings default to resources/config.server, the servant is "QdpFtdcRiskApi" on adapter
 * "QdpFtdcRisk.Server" (as QdpFtdcRiskServer). Line N of the returns file has sequence number N and is
 * "OnRtnOrder:{json}", "OnRtnTrade:{json}" or "OnRtnInvestorAccountDeposit:{json}" (money in/out).
 */
public class TradingCounterStub extends QdamIceTraderApiI {
	private static final long serialVersionUID = 1L;
	private final Map<String, String> passwords = new HashMap<>();
	private final List<String> lines;
	/** A return anywhere in a line (as ImpRtnDataFileClass finds them in a log): marker, then the JSON. */
	private static final Pattern LINE = Pattern.compile("(OnRtnOrder|OnRtnTrade|OnRtnInvestorAccountDeposit):(\\{.*)");
	private final AtomicInteger lastSession = new AtomicInteger();
	/** One thread pushes, so pushes keep the order of the logins; never in a dispatch thread (it would wait for itself). */
	private final ExecutorService pusher = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "counter-push");
		t.setDaemon(true);
		return t;
	});

	TradingCounterStub(List<String> lines, String[] logins) {
		this.lines = lines;
		for (String login : logins) {
			String[] l = login.split(",", 3);
			passwords.put(l[0] + "#" + l[1], l[2]);
		}
	}

	/** A known session id answers true. */
	@Override
	public boolean HeartBeat(int SessionID, Current __current) {
		return SessionID > 0 && SessionID <= lastSession.get();
	}

	/**
	 * A known broker/user/password gets ErrorID 0 and a new session id; the callback identity is taken
	 * on the caller's connection and the broker's lines after MaxSequenceNo are pushed to it. Any other
	 * login gets ErrorID 3 and its message.
	 */
	@Override
	public void ReqUserLogin_async(AMD_QdamIceTraderApi_ReqUserLogin __cb, CIceUserLoginField req, Identity ident,
			int MaxSequenceNo, Current __current) {
		CIceRspInfoField info = new CIceRspInfoField();
		if (!req.Password.equals(passwords.get(req.BrokerID + "#" + req.UserID))) {
			info.ErrorID = 3;
			info.ErrorMsg = "unknown broker, user or password: " + req.BrokerID + "/" + req.UserID;
			__cb.ice_response(new CIceUserLoginField(), info, 0);
			return;
		}
		QdamIceTraderSpiPrx spi = QdamIceTraderSpiPrxHelper.uncheckedCast(__current.con.createProxy(ident));
		info.ErrorMsg = "Ok";
		req.Password = "";
		__cb.ice_response(req, info, lastSession.incrementAndGet());
		pusher.execute(() -> push(spi, req.BrokerID, MaxSequenceNo));
	}

	/** Pushes the broker's lines numbered above after, in file order; a failed call ends the push. */
	private void push(QdamIceTraderSpiPrx spi, String broker, int after) {
		Gson gson = new Gson();
		try {
			for (int seq = after + 1; seq <= lines.size(); seq++) {
				Matcher m = LINE.matcher(lines.get(seq - 1));
				if (!m.find() || !broker.equals(JsonParser.parseString(m.group(2)).getAsJsonObject().get("BrokerID").getAsString())) {
					continue;
				}
				String json = m.group(2);
				switch (m.group(1)) {
				case "OnRtnOrder":
					spi.OnRtnOrder(seq, gson.fromJson(json, CIceOrderField.class));
					break;
				case "OnRtnTrade":
					spi.OnRtnTrade(seq, gson.fromJson(json, CIceTradeField.class));
					break;
				case "OnRtnInvestorAccountDeposit":
					spi.OnRtnInvestorAccountDeposit(seq, gson.fromJson(json, CIceInvestorAccountDepositNtfField.class));
					break;
				}
			}
		} catch (RuntimeException e) {
			System.err.println("counter: push to " + broker + " stopped: " + e);
		}
	}

	/** Starts the counter; destroy the returned communicator to stop it. */
	public static Ice.Communicator start(String... args) throws Exception {
		Ice.StringSeqHolder a = new Ice.StringSeqHolder(args);
		Ice.InitializationData init = new Ice.InitializationData();
		init.properties = Ice.Util.createProperties(a);
		if (init.properties.getProperty("Ice.Config").isEmpty()) {
			init.properties.load("resources/config.server");
		}
		Ice.Communicator ic = Ice.Util.initialize(init);
		List<String> lines = Files.readAllLines(Paths.get(a.value[0]), StandardCharsets.UTF_8);
		String[] logins = java.util.Arrays.copyOfRange(a.value, 1, a.value.length);
		Ice.ObjectAdapter adapter = ic.createObjectAdapter("QdpFtdcRisk.Server");
		adapter.add(new TradingCounterStub(lines, logins), ic.stringToIdentity("QdpFtdcRiskApi"));
		adapter.activate();
		System.out.println("counter: listening, " + logins.length + " logins, " + lines.size() + " return lines");
		return ic;
	}

	public static void main(String[] args) throws Exception {
		start(args).waitForShutdown();
	}
}
