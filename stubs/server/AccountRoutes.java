// Stand-in for the app's backend, which can't be had: the routes for sign-in, registration, profile, documents, notifications, wallet, referral, orders list, detail and cancel.
// The SMS of the sign-in service is not sent: the code it would carry is written to the log.
package server;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the sign-in, profile, document, referral, order and complaint routes from account.json's
 * customers, employees, document types and orders, and registers each on the given server by path.
 * Sign-in runs in order: SendOtp or ResendOtp stores a fresh code for the mobile number and prints
 * it, and VerifyOtp moves the number into the verified set. A Login by MobileNo then succeeds once
 * for each verification, because it removes the number from that set. Customer lookups ignore case
 * and never match an empty value, and uploads, document, password, notification and cancel changes
 * are made on the loaded JSON in memory. Order lists merge the seeded orders with those CartRoutes
 * holds for the same server, sorted newest first by OrderDate text, and summary recomputes each
 * order's totals from its items, skipping cancelled lines.
 */
final class AccountRoutes {
    private static final Set<String> CANCELLABLE = Set.of("ordered", "confirmed", "ready for billing");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONArray customers, employees, docTypes, orders;
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> uploads = new ConcurrentHashMap<>();
    private final List<JSONObject> complaints = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final StandInServer server;

    private AccountRoutes(StandInServer server) throws JSONException {
        this.server = server;
        JSONObject seed = StandInServer.loadJson("account.json");
        customers = seed.getJSONArray("customers");
        employees = seed.getJSONArray("employees");
        docTypes = seed.getJSONArray("docTypes");
        orders = seed.getJSONArray("orders");
    }

    static void register(StandInServer s) {
        AccountRoutes a;
        try {
            a = new AccountRoutes(s);
        } catch (JSONException e) {
            throw new IllegalStateException("account.json: " + e, e);
        }
        s.post("/api/LoginRegsitration/SendOtp", a::sendOtp);
        s.post("/api/LoginRegsitration/ResendOtp", a::resendOtp);
        s.post("/api/LoginRegsitration/VerifyOtp", a::verifyOtp);
        s.post("/api/LoginRegsitration/Login", a::login);
        s.post("/api/QCCustomerCheck/qcloginemp", a::employeeLogin);
        s.post("/api/LoginRegsitration/ForgotPassword", a::resetPassword);
        s.post("/api/LoginRegsitration/GetDocType", a::docTypes);
        s.post("/api/APIProduct/UploadFile", a::upload);
        s.post("/api/Gadgetwood/GetTrackNotification", r -> reply(a.customer(r.param("RegId")).optJSONArray("Notifications")));
        s.post("/api/GetData/GetWalletAmount", new StandInServer.Handler() {
            @Override
            public StandInServer.Resp handle(StandInServer.Req r) throws Exception {
                JSONObject wallet = a.customer(r.param("RegId")).optJSONObject("Wallet");
                return reply(wallet != null ? wallet : new JSONObject().put("Balance", "0").put("Transactions", new JSONArray()));
            }
        });
        s.post("/api/GetData/ShareReferralCode", a::referralCode);
        s.post("/api/GetData/ViewReferalList", r -> reply(a.customer(r.param("RegId")).optJSONArray("Referrals")));
        s.post("/api/Order/OrderDetail", a::orders);
        s.post("/api/Order/CancelOrder", a::cancel);
        s.post("/api/BulkBuyer/GetBulkBuyRetailerList", a::dealers);
        s.post("/api/BulkBuyer/GetBulkBuyRetailerDetail", a::dealerOrders);
        s.post("/api/GwdAPI/SaveCustomerComplain", a::complaint);
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    private static StandInServer.Resp reply(Object value) throws JSONException {
        return value == null ? StandInServer.Resp.status(404, "0", "No such customer") : StandInServer.Resp.json(200, value);
    }

    // ---- customers ----------------------------------------------------------------------------------------------

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; i < customers.length(); i++)
            if (!value.isEmpty() && customers.getJSONObject(i).optString(key).equalsIgnoreCase(value)) return customers.getJSONObject(i);
        return null;
    }

    /** The customer with this registration number, or an empty object (whose lists are then absent). */
    private JSONObject customer(String regId) throws JSONException {
        JSONObject c = find("RegistrationNo", regId);
        return c == null ? new JSONObject() : c;
    }

    /** What the app stores of a signed-in customer. */
    private static JSONObject profile(JSONObject c) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : new String[] {"RegistrationNo", "Name", "ShopName", "MobileNo", "Email", "City", "State", "Address",
            "PinCode", "GSTNo", "KycStatus", "ReferralCode", "BackgroundImage"}) o.put(k, c.optString(k));
        o.put("Uuid", Integer.toHexString(c.optString("RegistrationNo").hashCode()));
        o.put("RoleCode", c.optString("RoleCode", "R"));
        o.put("WalletBalance", c.getJSONObject("Wallet").optString("Balance"));
        return o;
    }

    private String newCode(String mobile) throws JSONException {
        // -Dstandin.otp=NNNNNN fixes the code, for scripted runs such as the README's driver steps.
        String code = System.getProperty("standin.otp", String.format("%06d", random.nextInt(1_000_000)));
        otps.put(mobile, code);
        verified.remove(mobile);
        System.out.println("[standin-sms] to " + mobile + ": your sign-in code is " + code);
        return code;
    }

    private StandInServer.Resp sendOtp(StandInServer.Req r) throws JSONException {
        String mobile = r.param("MobileNo").trim();
        if (find("MobileNo", mobile) == null) return StandInServer.Resp.status(200, "0", "This mobile number is not registered");
        newCode(mobile);
        return StandInServer.Resp.status(200, "1", "OTP sent to " + mobile);
    }

    private static JSONArray otpReply(int code, String message) throws JSONException {
        return new JSONArray().put(new JSONObject().put("Status_code", code).put("Message", message));
    }

    private StandInServer.Resp resendOtp(StandInServer.Req r) throws JSONException {
        String mobile = r.param("PhoneNo").trim();
        if (find("MobileNo", mobile) == null) return StandInServer.Resp.json(200, otpReply(102, "This mobile number is not registered"));
        newCode(mobile);
        return StandInServer.Resp.json(200, otpReply(102, "A new OTP is sent to " + mobile));
    }

    private StandInServer.Resp verifyOtp(StandInServer.Req r) throws JSONException {
        String mobile = r.param("PhoneNo").trim(), code = otps.get(mobile);
        if (code == null || !code.equals(r.param("OTPNumber").trim())) return StandInServer.Resp.json(200, otpReply(102, "Wrong OTP"));
        otps.remove(mobile);
        verified.add(mobile);
        return StandInServer.Resp.json(200, otpReply(106, "OTP verified"));
    }

    /** By RegId: the customer's profile. By MobileNo: sign-in, only once that number's OTP was verified. */
    private StandInServer.Resp login(StandInServer.Req r) throws JSONException {
        String mobile = r.param("MobileNo").trim();
        if (!mobile.isEmpty()) {
            JSONObject c = find("MobileNo", mobile);
            if (c == null || !verified.remove(mobile)) return StandInServer.Resp.status(200, "0", "Verify the OTP first");
            return StandInServer.Resp.json(200, profile(c));
        }
        JSONObject c = find("RegistrationNo", r.param("RegId"));
        return c == null ? StandInServer.Resp.status(404, "0", "No such customer") : StandInServer.Resp.json(200, profile(c));
    }

    private StandInServer.Resp employeeLogin(StandInServer.Req r) throws JSONException {
        for (int i = 0; i < employees.length(); i++) {
            JSONObject e = employees.getJSONObject(i);
            if (e.optString("EmpId").equalsIgnoreCase(r.param("emp_id").trim()) && e.optString("Password").equals(r.param("password"))) {
                JSONArray retailers = new JSONArray();
                for (int j = 0; j < e.getJSONArray("Retailers").length(); j++) retailers.put(profile(customer(e.getJSONArray("Retailers").getString(j))));
                return StandInServer.Resp.json(200, new JSONObject().put("Status", "1").put("Message", "Welcome " + e.optString("Name"))
                    .put("Retailers", retailers));
            }
        }
        return StandInServer.Resp.status(200, "0", "Wrong employee id or password");
    }

    /** Sets a new password for the customer whose mobile number and registration number match. */
    private StandInServer.Resp resetPassword(StandInServer.Req r) throws JSONException {
        JSONObject c = find("MobileNo", r.param("MobileNo").trim());
        String password = r.param("NewPassword");
        if (c == null || !c.optString("RegistrationNo").equalsIgnoreCase(r.param("RegId").trim()))
            return StandInServer.Resp.status(200, "0", "Mobile number and registration number do not match");
        if (password.length() < 6) return StandInServer.Resp.status(200, "0", "The password needs at least 6 characters");
        c.put("Password", password);
        return StandInServer.Resp.status(200, "1", "Your password is changed");
    }

    // ---- documents and uploads ----------------------------------------------------------------------------------

    /** The document types asked for, each with the number already on file for this customer ("" if none). */
    private StandInServer.Resp docTypes(StandInServer.Req r) throws JSONException {
        JSONArray have = customer(r.param("RegId")).optJSONArray("Documents"), out = new JSONArray();
        for (int i = 0; i < docTypes.length(); i++) {
            JSONObject t = copy(docTypes.getJSONObject(i));
            t.put("DocNumber", "");
            for (int j = 0; have != null && j < have.length(); j++)
                if (have.getJSONObject(j).optInt("DocTypeId") == t.optInt("DocTypeId")) t.put("DocNumber", have.getJSONObject(j).optString("DocNumber"));
            out.put(t);
        }
        return StandInServer.Resp.json(200, out);
    }

    /** Multipart: "data" (JSON) and "file". With a DocTypeId in the data, the file is the customer's KYC document. */
    private StandInServer.Resp upload(StandInServer.Req r) throws JSONException {
        Matcher file = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\\r\\n(?:[^\\r\\n]*\\r\\n)*\\r\\n").matcher(r.body());
        Matcher data = Pattern.compile("name=\"data\"\\r\\n\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(r.body());
        if (!file.find() || file.group(1).isEmpty()) return StandInServer.Resp.status(200, "0", "No file");
        int end = r.body().indexOf("\r\n--", file.end());
        JSONObject meta = new JSONObject();
        try { meta = new JSONObject(data.find() ? data.group(1) : "{}"); } catch (JSONException e) { /* plain text data */ }
        String name = "upload-" + (uploads.size() + 1) + "-" + file.group(1);
        uploads.put(name, meta.put("Size", Math.max(0, end - file.end())));
        JSONObject c = find("RegistrationNo", meta.optString("RegId"));
        if (c != null && meta.has("DocTypeId")) {
            JSONArray docs = c.getJSONArray("Documents");
            for (int i = docs.length() - 1; i >= 0; i--) if (docs.getJSONObject(i).optInt("DocTypeId") == meta.optInt("DocTypeId")) docs.remove(i);
            docs.put(new JSONObject().put("DocTypeId", meta.optInt("DocTypeId")).put("DocType", meta.optString("DocType"))
                .put("DocNumber", meta.optString("DocNumber")).put("FileName", name));
            c.put("KycStatus", "Submitted");
        }
        return StandInServer.Resp.json(200, new JSONObject().put("Status", "1").put("FileName", name).put("Message", "Uploaded"));
    }

    private StandInServer.Resp referralCode(StandInServer.Req r) throws JSONException {
        JSONObject c = find("RegistrationNo", r.param("RegId"));
        if (c == null) return StandInServer.Resp.status(404, "0", "No such customer");
        return StandInServer.Resp.json(200, new JSONObject().put("ReferralCode", c.optString("ReferralCode"))
            .put("Message", "Share " + c.optString("ReferralCode") + " and earn 500 on your friend's first order"));
    }

    // ---- orders -------------------------------------------------------------------------------------------------

    /** The seeded past orders and those placed from the cart, newest first. */
    private List<JSONObject> allOrders() throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) all.add(orders.getJSONObject(i));
        List<JSONObject> placed = CartRoutes.orders(server);
        synchronized (placed) { all.addAll(placed); }
        all.sort((x, y) -> y.optString("OrderDate").compareTo(x.optString("OrderDate")));
        return all;
    }

    private JSONObject order(String orderNo) throws JSONException {
        for (JSONObject o : allOrders()) if (o.optString("OrderNo").equalsIgnoreCase(orderNo)) return o;
        return null;
    }

    /** The order's figures as MyOrderAdapter reads them, summed from its items. */
    private static JSONObject summary(JSONObject o) throws JSONException {
        JSONArray items = o.getJSONArray("Items");
        long total = 0, count = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (it.optString("Status").equals("Order Cancel")) continue;
            count += it.optLong("Quantity");
            total += it.optLong("Quantity") * it.optLong("Price");
        }
        long shipping = o.optLong("ShippingAmount"), wallet = o.optLong("WalletAmount"), paid = o.optLong("PaidAmount");
        long payable = count == 0 ? 0 : total + shipping - wallet;
        JSONObject s = new JSONObject();
        for (String k : new String[] {"OrderNo", "OrderDate", "Status", "Address", "EstimateTime", "TicketEnabled", "RegId"}) s.put(k, o.optString(k));
        s.put("TotalItem", String.valueOf(count)).put("TotalPrice", String.valueOf(total)).put("ShippingAmount", String.valueOf(shipping))
            .put("WalletAmount", String.valueOf(wallet)).put("FinalPayableAmount", String.valueOf(payable))
            .put("PaidAmount", String.valueOf(paid)).put("BalanceAmount", String.valueOf(Math.max(0, payable - paid)))
            .put("LotId", "").put("BidId", "0");
        return s;
    }

    /** Without OrderNo: the customer's orders. With it: that order's items. */
    private StandInServer.Resp orders(StandInServer.Req r) throws JSONException {
        String reg = r.param("RegId"), no = r.param("OrderNo");
        JSONArray out = new JSONArray();
        if (!no.isEmpty()) {
            JSONObject o = order(no);
            if (o == null || !o.optString("RegId").equalsIgnoreCase(reg)) return StandInServer.Resp.status(404, "0", "No such order");
            for (int i = 0; i < o.getJSONArray("Items").length(); i++) {
                JSONObject it = copy(o.getJSONArray("Items").getJSONObject(i));
                it.put("OrderNo", o.optString("OrderNo")).put("OrderDate", o.optString("OrderDate")).put("RegId", reg)
                    .put("Address", o.optString("Address")).put("ShippingCharge", "0").put("OrderQuantity", it.optString("Quantity"))
                    .put("CancelDate", it.optString("CancelDate")).put("Feedback", it.optString("Feedback"))
                    .put("ShippingAmount", o.optString("ShippingAmount")).put("NetPayableAmount", summary(o).optString("FinalPayableAmount"));
                out.put(it);
            }
            return StandInServer.Resp.json(200, out);
        }
        for (JSONObject o : allOrders()) if (o.optString("RegId").equalsIgnoreCase(reg)) out.put(summary(o));
        return StandInServer.Resp.json(200, out);
    }

    /** Cancels the given quantities of the order's items; when nothing is left the order is cancelled. */
    private StandInServer.Resp cancel(StandInServer.Req r) throws JSONException {
        JSONObject o = order(r.param("OrderNo"));
        String reason = r.param("Reason").replace('+', ' ').trim();
        if (o == null || !o.optString("RegId").equalsIgnoreCase(r.param("RegId"))) return StandInServer.Resp.status(404, "0", "No such order");
        if (reason.isEmpty()) return StandInServer.Resp.status(200, "0", "A reason is required");
        JSONArray wanted = r.obj().optJSONArray("Items"), items = o.getJSONArray("Items");
        if (wanted == null || wanted.length() == 0) return StandInServer.Resp.status(200, "0", "Choose the items to cancel");
        String now = LocalDateTime.now().format(STAMP);
        for (int w = 0; w < wanted.length(); w++) {
            JSONObject want = wanted.getJSONObject(w);
            JSONObject it = null;
            for (int i = 0; i < items.length(); i++) if (items.getJSONObject(i).optString("Sku").equals(want.optString("Sku"))) it = items.getJSONObject(i);
            long q = want.optLong("Quantity");
            if (it == null || !CANCELLABLE.contains(it.optString("Status").toLowerCase()) || q < 1 || q > it.optLong("Quantity"))
                return StandInServer.Resp.status(200, "0", "Item " + want.optString("Sku") + " cannot be cancelled");
        }
        for (int w = 0; w < wanted.length(); w++) {
            JSONObject want = wanted.getJSONObject(w);
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                if (!it.optString("Sku").equals(want.optString("Sku"))) continue;
                long left = it.optLong("Quantity") - want.optLong("Quantity");
                JSONObject gone = copy(it).put("Quantity", String.valueOf(want.optLong("Quantity")))
                    .put("Status", "Order Cancel").put("CancelDate", now).put("CancelReason", reason);
                if (left == 0) items.put(i, gone);
                else { it.put("Quantity", String.valueOf(left)); items.put(gone); }
                break;
            }
        }
        boolean all = true;
        for (int i = 0; i < items.length(); i++) all &= items.getJSONObject(i).optString("Status").equals("Order Cancel");
        if (all) o.put("Status", "Order Cancel");
        JSONObject c = find("RegistrationNo", o.optString("RegId"));
        if (c != null) {
            JSONArray notes = c.getJSONArray("Notifications");
            for (int i = notes.length(); i > 0; i--) notes.put(i, notes.get(i - 1));
            notes.put(0, new JSONObject().put("Title", "Order " + o.optString("OrderNo") + " cancelled")
                .put("Message", "Cancelled: " + reason).put("Image", "").put("Action", "9"));
        }
        System.out.println("[standin-push] " + o.optString("RegId") + ": order " + o.optString("OrderNo") + " cancelled");
        return StandInServer.Resp.json(200, new JSONArray().put(new JSONObject().put("Status", "1")
            .put("Message", "Order " + o.optString("OrderNo") + (all ? " is cancelled" : ": the chosen items are cancelled"))));
    }

    /** The retailers under a distributor. */
    private StandInServer.Resp dealers(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (!r.param("RegId").isEmpty() && c.optString("ParentRegistrationNo").equalsIgnoreCase(r.param("RegId")))
                out.put(new JSONObject().put("RetailerName", c.optString("ShopName")).put("City", c.optString("City"))
                    .put("RegistrationNo", c.optString("RegistrationNo")));
        }
        return StandInServer.Resp.json(200, out);
    }

    /** A retailer's orders, by number and date, for its distributor. */
    private StandInServer.Resp dealerOrders(StandInServer.Req r) throws JSONException {
        JSONObject child = find("RegistrationNo", r.param("ChildRegistrationNo"));
        if (child == null || !child.optString("ParentRegistrationNo").equalsIgnoreCase(r.param("RegId")))
            return StandInServer.Resp.status(403, "0", "Not your retailer");
        JSONArray out = new JSONArray();
        for (JSONObject o : allOrders())
            if (o.optString("RegId").equalsIgnoreCase(child.optString("RegistrationNo")))
                out.put(new JSONObject().put("OrderId", o.optString("OrderNo")).put("OrderDate", o.optString("OrderDate"))
                    .put("ChildRegistrationNo", child.optString("RegistrationNo")));
        return StandInServer.Resp.json(200, out);
    }

    private StandInServer.Resp complaint(StandInServer.Req r) throws JSONException {
        JSONObject o = order(r.param("OrderId"));
        if (o == null || r.param("Remarks").isBlank()) return StandInServer.Resp.json(200, new JSONArray()
            .put(new JSONObject().put("Message", "Complaint not saved: order and remark are required")));
        JSONObject c = copy(r.obj()).put("ComplaintNo", "C" + (9001 + complaints.size()));
        synchronized (complaints) { complaints.add(c); }
        return StandInServer.Resp.json(200, new JSONArray().put(new JSONObject()
            .put("Message", "Your complaint " + c.optString("ComplaintNo") + " for order " + o.optString("OrderNo") + " is registered")));
    }
}
