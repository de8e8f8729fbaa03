// Stand-in for the app's backend, which can't be had: the routes for support tickets and repairs.
// Seeded by tickets.json; a ticket's order must be one of the customer's orders, read from account.json (the orders
// of AccountRoutes) or, if that can't be read, from the "orders" of tickets.json.
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TicketRepairRoutes {
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter QUERY = DateTimeFormatter.ofPattern("MM-dd-yyyy");

    private final JSONObject seed = StandInServer.loadJson("tickets.json");
    private final JSONArray categories, brands, orders;
    private final List<JSONObject> tickets = new ArrayList<>(), bookings = new ArrayList<>();

    private TicketRepairRoutes() throws JSONException {
        categories = seed.getJSONArray("issueCategories");
        brands = seed.getJSONArray("repairBrands");
        JSONArray o;
        try {
            o = StandInServer.loadJson("account.json").getJSONArray("orders");
        } catch (RuntimeException | JSONException e) {
            o = seed.getJSONArray("orders");
        }
        orders = o;
        LocalDate today = LocalDate.now();
        JSONArray t = seed.getJSONArray("tickets");
        for (int i = 0; i < t.length(); i++) {
            JSONObject k = new JSONObject(t.getJSONObject(i).toString());
            JSONArray steps = k.getJSONArray("Steps");
            for (int j = 0; j < steps.length(); j++) {
                JSONObject st = steps.getJSONObject(j);
                st.put("Date", today.minusDays(st.optInt("DaysAgo")).format(SHOWN)).remove("DaysAgo");
            }
            tickets.add(k);
        }
    }

    static void register(StandInServer s) {
        TicketRepairRoutes m;
        try {
            m = new TicketRepairRoutes();
        } catch (JSONException e) {
            throw new IllegalStateException("tickets.json: " + e, e);
        }
        s.post("/api/Ticket/IssueCategory", m::issueCategory);
        s.post("/api/Ticket/SaveTicket", m::saveTicket);
        s.post("/api/Ticket/TrackTicket", m::trackTicket);
        s.post("/api/GetData/Repair", m::repair);
        s.post("/api/GetData/GradedCartQC", m::deviceReport);
    }

    private static StandInServer.Resp ok(Object o) { return StandInServer.Resp.json(200, o); }

    private static StandInServer.Resp status(String code, String message) throws JSONException {
        return ok(new JSONObject().put("Status", code).put("Message", message));
    }

    private static boolean has(String value, String part) {
        return value.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    // ---- tickets ------------------------------------------------------------------------------------------------

    private JSONObject category(String id) throws JSONException {
        for (int i = 0; i < categories.length(); i++) if (categories.getJSONObject(i).optString("CategoryId").equals(id)) return categories.getJSONObject(i);
        return null;
    }

    /** Flag "SubCategory" with a CategoryId: that category's sub-categories; otherwise the categories. */
    private StandInServer.Resp issueCategory(StandInServer.Req r) throws JSONException {
        JSONArray out = new JSONArray();
        if (r.param("Flag").equalsIgnoreCase("SubCategory")) {
            JSONObject c = category(r.param("CategoryId"));
            if (c == null) return status("0", "Unknown issue category " + r.param("CategoryId"));
            return ok(c.getJSONArray("SubCategories"));
        }
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            out.put(new JSONObject().put("CategoryId", c.getString("CategoryId")).put("CategoryName", c.getString("CategoryName")));
        }
        return ok(out);
    }

    private JSONObject order(String regId, String orderNo) throws JSONException {
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.optString("RegId").equals(regId) && o.optString("OrderNo").equalsIgnoreCase(orderNo.trim())) return o;
        }
        return null;
    }

    private synchronized StandInServer.Resp saveTicket(StandInServer.Req r) throws JSONException {
        JSONObject c = category(r.param("CategoryId"));
        if (c == null) return status("0", "Please select the issue category");
        JSONArray subs = c.getJSONArray("SubCategories");
        List<String> names = new ArrayList<>();
        for (String id : r.param("SubCategoryIds").split(",")) {
            for (int i = 0; i < subs.length(); i++)
                if (subs.getJSONObject(i).getString("SubCategoryId").equals(id.trim())) names.add(subs.getJSONObject(i).getString("SubCategoryName"));
        }
        if (subs.length() > 0 && names.isEmpty()) return status("0", "Please select a sub-category of " + c.getString("CategoryName"));
        if (c.optBoolean("NeedsQuantity") && !r.param("Quantity").trim().matches("0*[1-9][0-9]*")) return status("0", "Please enter the quantity");
        if (r.param("IssueDetail").trim().isEmpty()) return status("0", "Please describe the issue");
        String brand = "", model = "", colour = "";
        JSONObject o = null;
        if (c.optBoolean("NeedsOrder") || !r.param("OrderNo").trim().isEmpty()) {
            o = order(r.param("RegId"), r.param("OrderNo"));
            if (o == null) return status("0", "Order " + r.param("OrderNo") + " is not one of your orders");
            String imei = r.param("ImeiNo").trim();
            JSONArray items = o.getJSONArray("Items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                if (!imei.isEmpty() && imei.equals(it.optString("Imei")) || imei.isEmpty() && items.length() == 1) {
                    brand = it.optString("Brand");
                    model = it.optString("Model", it.optString("ItemName"));
                    colour = it.optString("Color");
                }
            }
            if (!imei.isEmpty() && model.isEmpty()) return status("0", "IMEI " + imei + " is not in order " + o.getString("OrderNo"));
        }
        String id = "TK" + (1001 + tickets.size());
        JSONArray steps = new JSONArray().put(new JSONObject().put("Step", "Ticket raised").put("Date", LocalDate.now().format(SHOWN)));
        tickets.add(new JSONObject().put("TicketId", id).put("RegId", r.param("RegId"))
            .put("OrderId", o == null ? "" : o.getString("OrderNo")).put("ImeiNo", r.param("ImeiNo").trim())
            .put("Brand", brand).put("ModelName", model).put("Color", colour).put("Issue", c.getString("CategoryName"))
            .put("IssueSubcategory", String.join(", ", names)).put("Quantity", r.param("Quantity"))
            .put("PaymentDone", r.param("PaymentDone")).put("IssueDetail", r.param("IssueDetail"))
            .put("Images", new JSONArray(Arrays.asList(r.param("Image1"), r.param("Image2")))).put("Steps", steps));
        return ok(new JSONObject().put("Status", "1").put("Message", "Ticket " + id + " generated").put("TicketId", id));
    }

    private static LocalDate date(String v, LocalDate dflt) {
        try {
            return v.trim().isEmpty() ? dflt : LocalDate.parse(v.trim(), QUERY);
        } catch (DateTimeParseException e) {
            return dflt;
        }
    }

    /**
     * The customer's tickets raised between FromDate and ToDate (MM-dd-yyyy, either may be empty), by request id and
     * order number, newest first; Status is the ticket's track, a line per step, and AwbNo the latest AWB.
     */
    private synchronized StandInServer.Resp trackTicket(StandInServer.Req r) throws JSONException {
        LocalDate from = date(r.param("FromDate"), LocalDate.MIN), to = date(r.param("ToDate"), LocalDate.MAX);
        JSONArray out = new JSONArray();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JSONObject t = tickets.get(i);
            JSONArray steps = t.getJSONArray("Steps");
            LocalDate created = LocalDate.parse(steps.getJSONObject(0).getString("Date"), SHOWN);
            if (!t.getString("RegId").equals(r.param("RegId")) || created.isBefore(from) || created.isAfter(to)
                || !has(t.getString("TicketId"), r.param("RequestId")) || !has(t.getString("OrderId"), r.param("OrderNo"))) continue;
            StringBuilder track = new StringBuilder();
            String awb = "";
            for (int j = 0; j < steps.length(); j++) {
                JSONObject st = steps.getJSONObject(j);
                track.append(j == 0 ? "" : "\n").append(st.getString("Date")).append(": ").append(st.getString("Step"));
                awb = st.optString("AwbNo", awb);
            }
            JSONObject o = new JSONObject().put("Status", track.toString())
                .put("AwbNo", awb).put("CreateDate", created.format(SHOWN));
            for (String k : new String[] {"TicketId", "OrderId", "ImeiNo", "Brand", "ModelName", "Color", "Issue", "IssueSubcategory"}) o.put(k, t.getString(k));
            out.put(o);
        }
        return ok(out);
    }

    // ---- repairs ------------------------------------------------------------------------------------------------

    private JSONObject brand(String name) throws JSONException {
        for (int i = 0; i < brands.length(); i++) if (brands.getJSONObject(i).getString("Brand_Name").equalsIgnoreCase(name.trim())) return brands.getJSONObject(i);
        return null;
    }

    private JSONObject model(String brandName, String modelName) throws JSONException {
        JSONObject b = brand(brandName);
        JSONArray models = b == null ? new JSONArray() : b.getJSONArray("models");
        for (int i = 0; i < models.length(); i++) if (models.getJSONObject(i).getString("Modelname").equalsIgnoreCase(modelName.trim())) return models.getJSONObject(i);
        return null;
    }

    /** One route for the repair pages, told apart by Flag: Brand, BrandSearch, Model, ModelSearch, Issue, Book. */
    private synchronized StandInServer.Resp repair(StandInServer.Req r) throws JSONException {
        String flag = r.param("Flag");
        JSONArray out = new JSONArray();
        switch (flag.toLowerCase(Locale.ROOT)) {
            case "brand", "brandsearch" -> {
                for (int i = 0; i < brands.length(); i++) {
                    JSONObject b = brands.getJSONObject(i);
                    if (flag.equalsIgnoreCase("brand") || has(b.getString("Brand_Name"), r.param("Brand")))
                        out.put(new JSONObject().put("Brand_ID", b.get("Brand_ID")).put("Brand_Name", b.get("Brand_Name"))
                            .put("quantity", String.valueOf(b.getJSONArray("models").length())).put("logo", b.get("logo")));
                }
                return ok(out);
            }
            case "model", "modelsearch" -> {
                JSONObject b = brand(r.param("Brand"));
                if (b == null) return ok(out);
                JSONArray models = b.getJSONArray("models");
                for (int i = 0; i < models.length(); i++) {
                    JSONObject m = models.getJSONObject(i);
                    if (flag.equalsIgnoreCase("model") || has(m.getString("Modelname"), r.param("Model")))
                        out.put(new JSONObject().put("Modelname", m.get("Modelname")).put("ModelId", m.get("ModelId")).put("Images", m.get("Images")));
                }
                return ok(out);
            }
            case "issue" -> {
                JSONObject m = model(r.param("Brand"), r.param("Model"));
                if (m == null) return status("0", "No repairs listed for " + r.param("Brand") + " " + r.param("Model"));
                return ok(new JSONObject().put("Status", "1").put("Issues", m.getJSONArray("Issues"))
                    .put("Colors", m.getJSONArray("Colors")).put("Motherboards", m.getJSONArray("Motherboards")));
            }
            case "book" -> { return book(r); }
            default -> { return status("0", "Unknown Flag " + flag); }
        }
    }

    /** Saves a booking: each issue must be offered for the model, a colour is needed by colour-flagged issues, a ROM by "Motherboard". */
    private StandInServer.Resp book(StandInServer.Req r) throws JSONException {
        JSONObject m = model(r.param("Brand"), r.param("Model"));
        if (m == null) return status("0", "Please select the brand and model");
        JSONArray offered = m.getJSONArray("Issues");
        List<String> chosen = new ArrayList<>();
        int amount = 0;
        boolean needsColour = false;
        for (String name : r.param("Issues").split(",")) {
            if (name.trim().isEmpty()) continue;
            JSONObject issue = null;
            for (int i = 0; i < offered.length(); i++) if (offered.getJSONObject(i).getString("IssueName").equalsIgnoreCase(name.trim())) issue = offered.getJSONObject(i);
            if (issue == null || !issue.optString("ComingSoon").isEmpty()) return status("0", name.trim() + " repair is not offered for " + m.getString("Modelname"));
            chosen.add(issue.getString("IssueName"));
            amount += Integer.parseInt(issue.getString("Price"));
            needsColour |= "1".equals(issue.optString("ColorFlag"));
        }
        if (chosen.isEmpty()) return status("0", "Please select an issue");
        String colour = r.param("Color").trim(), rom = r.param("Motherboard").trim();
        boolean colourOffered = false, romOffered = false;
        for (int i = 0; i < m.getJSONArray("Colors").length(); i++) colourOffered |= m.getJSONArray("Colors").getString(i).split("~")[0].equalsIgnoreCase(colour);
        for (int i = 0; i < m.getJSONArray("Motherboards").length(); i++) romOffered |= m.getJSONArray("Motherboards").getString(i).equals(rom);
        if (needsColour && !colourOffered) return status("0", "Please select the colour");
        if (chosen.contains("Motherboard") && !romOffered) return status("0", "Please select the motherboard ROM");
        String id = "RB" + (5001 + bookings.size());
        bookings.add(new JSONObject().put("BookingId", id).put("RegId", r.param("RegId")).put("Brand", r.param("Brand"))
            .put("Model", m.getString("Modelname")).put("Issues", new JSONArray(chosen)).put("Color", needsColour ? colour : "")
            .put("Motherboard", chosen.contains("Motherboard") ? rom : "").put("Amount", amount).put("Date", LocalDate.now().format(SHOWN)));
        return ok(new JSONObject().put("Status", "1").put("BookingId", id).put("Amount", String.valueOf(amount))
            .put("Message", "Repair " + id + " booked: " + String.join(", ", chosen) + " for Rs " + amount));
    }

    /** The QC'd devices of a SKU with their checks: Sno, QCId, Checks ("|"-separated), Stock and InCart as the adapter reads them. */
    private StandInServer.Resp deviceReport(StandInServer.Req r) throws JSONException {
        JSONArray all = seed.getJSONArray("qcDevices"), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject d = all.getJSONObject(i);
            if (d.getString("Sku").equalsIgnoreCase(r.param("Sku").trim()))
                out.put(new JSONObject().put("Sno", d.getInt("Sno")).put("QCId", d.getInt("QCId")).put("Checks", d.getString("Checks"))
                    .put("Stock", d.getInt("Stock")).put("InCart", 0));
        }
        return ok(out);
    }
}
