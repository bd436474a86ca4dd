// Stand-in for the trading front (a host): sends the orders of a file to the pre-trade risk server and reports the exchange's responses.
package counter;

import com.google.gson.Gson;
import com.obverex.orgClear.iceApi.iceprerisk.CIceInputOrderField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoField;
import com.obverex.orgClear.iceApi.iceprerisk.CIceRspInfoFieldHolder;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrx;
import com.obverex.orgClear.iceApi.iceprerisk.QdamIcePreRiskApiPrxHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Usage: {@code TradingFrontStub ORDERS_FILE [PROXY]}; PROXY defaults to "QdamIcePreRiskApi:" and the
 * QdamIcePreRisk.Server.Endpoints of resources/IceConfig.ini. A line "ReqOrderInsert:{json}" (an
 * iceprerisk.CIceInputOrderField) is sent with ReqOrderInsert and the answer printed; a line
 * "OnRspReqOrderInsert:{json}" (a CIceRspInfoField, ErrorID 0 = the exchange took it) reports the
 * exchange's response to the order of the line before, if the risk server accepted that order.
 */
public class TradingFrontStub {

	public static void main(String[] args) throws Exception {
		Ice.InitializationData init = new Ice.InitializationData();
		init.properties = Ice.Util.createProperties();
		init.properties.load("resources/IceConfig.ini");
		Ice.Communicator ic = Ice.Util.initialize(init);
		try {
			String proxy = args.length > 1 ? args[1]
					: "QdamIcePreRiskApi:" + init.properties.getProperty("QdamIcePreRisk.Server.Endpoints");
			QdamIcePreRiskApiPrx risk = QdamIcePreRiskApiPrxHelper.checkedCast(ic.stringToProxy(proxy));
			Gson gson = new Gson();
			CIceInputOrderField order = null;
			int request = 0;
			for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
				if (line.startsWith("ReqOrderInsert:")) {
					order = gson.fromJson(line.substring(15), CIceInputOrderField.class);
					CIceRspInfoFieldHolder answer = new CIceRspInfoFieldHolder();
					risk.ReqOrderInsert(1, 1, ++request, order, answer);
					System.out.println("ReqOrderInsert " + order.UserOrderLocalID + ": ErrorID " + answer.value.ErrorID + " " + answer.value.ErrorMsg);
					if (answer.value.ErrorID != 0) {
						order = null;
					}
				} else if (line.startsWith("OnRspReqOrderInsert:") && order != null) {
					CIceRspInfoField rsp = gson.fromJson(line.substring(20), CIceRspInfoField.class);
					risk.OnRspReqOrderInsert(1, 1, request, order, rsp);
					System.out.println("OnRspReqOrderInsert " + order.UserOrderLocalID + ": ErrorID " + rsp.ErrorID + " " + rsp.ErrorMsg);
				}
			}
		} finally {
			ic.destroy();
		}
	}
}
