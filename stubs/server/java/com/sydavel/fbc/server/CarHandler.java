// Stand-in for the app's backend (which cannot be had): cars, their filters, labels and instalment
// plans in the backend replacement server.
package com.sydavel.fbc.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.sydavel.fbc.server.FbcStore.db;
import static com.sydavel.fbc.server.Js.num;
import static com.sydavel.fbc.server.Js.obj;
import static com.sydavel.fbc.server.Js.str;

final class CarHandler {
    void register(FbcServer s) {
        s.route("/watchcar/index", false, r -> lookCarHome());
        s.route("/watchcar/cardatalist", false, this::carList);
        s.route("/appServer/detailCar", false, this::detail);
        s.route("/appServer/stagingLookMore", false, this::plans);
        s.route("/appServer/homeCar", false, this::homeCars);
        s.route("/appServer/homeLookMore", false, this::lookMore);
    }

    // ---- seed access ----

    private static List<JsonObject> cars() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db().arr("cars")) list.add(e.getAsJsonObject());
        return list;
    }

    private static boolean sellsIn(JsonObject car, String locationId) {
        JsonArray cities = car.getAsJsonArray("cities");
        if (locationId.isEmpty() || cities.size() == 0) return true;
        for (JsonElement c : cities) if (c.getAsString().equals(locationId)) return true;
        return false;
    }

    /** The plan with the lowest down payment, then the lowest monthly supply. */
    private static JsonObject entryPlan(JsonObject car) {
        JsonObject best = null;
        for (JsonElement e : car.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || num(p, "down_payments") < num(best, "down_payments")
                    || num(p, "down_payments") == num(best, "down_payments") && num(p, "monthly_supply") < num(best, "monthly_supply")) {
                best = p;
            }
        }
        return best;
    }

    private static double firstPay(JsonObject car) {
        return num(entryPlan(car), "down_payments");
    }

    private static double monthPay(JsonObject car) {
        return num(entryPlan(car), "monthly_supply");
    }

    private static String detailRoute(JsonObject car) {
        return db().routeOf("carDetail") + "?product_id=" + str(car, "product_id");
    }

    private static JsonObject filter(String param) {
        for (JsonElement e : db().arr("filters")) {
            if (str(e.getAsJsonObject(), "param").equals(param)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("seed has no filter " + param);
    }

    /** The option of a filter whose code (or name) is value, or null. */
    private static JsonObject option(String param, String value) {
        for (JsonElement e : filter(param).getAsJsonArray("condition_data")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "code").equals(value) || str(o, "code_name").equals(value)) return o;
        }
        return null;
    }

    // ---- look-car tab ----

    private JsonElement lookCarHome() {
        List<JsonObject> cells = new ArrayList<>();
        for (JsonElement e : db().arr("filters")) {
            JsonObject f = e.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement o : f.getAsJsonArray("condition_data")) data.add(Js.pick(o.getAsJsonObject(), "code", "code_name"));
            cells.add(obj("condition_name", str(f, "condition_name"), "image_path", "", "open_url", "", "condition_data", data));
        }
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : db().arr("lookCarBanners")) banners.add(e.getAsJsonObject().deepCopy());
        JsonArray out = new JsonArray();
        out.add(Js.model("query_condit_module", cells));
        out.add(Js.model("banner_module", banners));
        out.add(Js.model("car_baseinfo_list_module", List.of()));
        return out;
    }

    private JsonElement carList(FbcServer.Req r) {
        String location = r.str("local_id");
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        tests.add(c -> sellsIn(c, location));
        String brand = r.str("brand");
        if (!brand.isEmpty()) {
            JsonObject o = option("brand", brand);
            String code = o == null ? brand : str(o, "code");
            tests.add(c -> str(c, "brand").equals(code));
        }
        String kind = r.str("car_kind");
        if (!kind.isEmpty()) {
            JsonObject o = option("car_kind", kind);
            String code = o == null ? kind : str(o, "code");
            tests.add(c -> str(c, "kind").equals(code));
        }
        String firstPay = r.str("first_pay");
        if (!firstPay.isEmpty()) {
            JsonObject o = option("first_pay", firstPay);
            if (o == null) throw FbcServer.fail("首付条件无效");
            double min = o.has("min") ? num(o, "min") : 0, max = o.has("max") ? num(o, "max") : Double.MAX_VALUE;
            tests.add(c -> firstPay(c) >= min && firstPay(c) < max);
        }
        String type = r.str("car_type");
        if (!type.isEmpty()) tests.add(c -> matchesType(c, type));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cars()) if (tests.stream().allMatch(t -> t.test(c))) list.add(c);
        Comparator<JsonObject> order = switch (r.str("sort")) {
            case "", "0" -> null;
            case "1" -> Comparator.comparingDouble(CarHandler::firstPay);
            case "2" -> Comparator.comparingDouble(CarHandler::monthPay);
            case "3" -> Comparator.comparingDouble(c -> num(c, "guidance_price"));
            case "4" -> Comparator.comparingDouble((JsonObject c) -> num(c, "guidance_price")).reversed();
            default -> throw FbcServer.fail("排序方式无效");
        };
        if (order != null) list.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject c : Js.page(list, r.num("page_no", 0, 0, 10_000), r.num("page_size", 20, 1, 50))) {
            out.add(Js.model("car_item", List.of(obj("guidance_price", num(c, "guidance_price"),
                    "car_image_url", str(c, "image"), "first_pay", firstPay(c), "month_pay", monthPay(c),
                    "car_content", str(c, "car_content"), "open_link", detailRoute(c)))));
        }
        return out;
    }

    /** car_type is a level code or name, or else a search word in the model and brand names. */
    private static boolean matchesType(JsonObject car, String value) {
        for (JsonElement e : db().arr("levels")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "code").equals(value) || str(l, "code_name").equals(value)) return str(car, "level").equals(str(l, "code"));
        }
        JsonObject brand = option("brand", str(car, "brand"));
        String text = (str(car, "car_model") + " " + (brand == null ? "" : str(brand, "code_name"))).toLowerCase();
        for (String word : value.toLowerCase().split("\\s+")) if (!text.contains(word)) return false;
        return true;
    }

    // ---- car detail and plans ----

    private JsonElement detail(FbcServer.Req r) {
        JsonObject car = db().find("cars", "product_id", r.need("product_id", "车辆编号"));
        if (car == null) throw FbcServer.fail("该车型不存在或已下架");
        JsonArray cities = car.getAsJsonArray("cities");
        JsonObject city = cities.size() == 0 ? null : city(cities.get(0).getAsString());
        JsonArray images = new JsonArray();
        int i = 0;
        for (JsonElement img : car.getAsJsonArray("images")) images.add(obj("id", str(car, "product_id") + "-" + ++i, "image_path", img.getAsString()));
        JsonArray plans = new JsonArray();
        for (JsonObject p : Js.page(plansOf(car), 0, 3)) plans.add(p.deepCopy());
        return obj("car_id", str(car, "car_id"), "car_model", str(car, "car_model"), "guidance_price", num(car, "guidance_price"),
                "location_id", city == null ? "" : str(city, "location_id"), "location_name", city == null ? "全国" : str(city, "location_name"),
                "store_address", str(car, "store_address"), "staging_scheme_list", plans,
                "car_bright_list", car.get("bright").deepCopy(), "car_basic_configuration", Js.arr(List.of(car.getAsJsonObject("config").deepCopy())),
                "car_big_image_list", images);
    }

    private static JsonObject city(String id) {
        for (JsonElement letter : db().arr("cities")) {
            for (JsonElement c : letter.getAsJsonObject().getAsJsonArray("datalist")) {
                if (str(c.getAsJsonObject(), "location_id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Plans by number of periods, then down payment. */
    private static List<JsonObject> plansOf(JsonObject car) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : car.getAsJsonArray("plans")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "number_periods")).thenComparingDouble(p -> num(p, "down_payments")));
        return list;
    }

    private JsonElement plans(FbcServer.Req r) {
        JsonObject car = db().find("cars", "car_id", r.need("car_id", "车辆编号"));
        if (car == null) throw FbcServer.fail("该车型不存在或已下架");
        if (!sellsIn(car, r.str("location_id"))) throw FbcServer.fail("该城市暂无此车型的分期方案");
        JsonArray out = new JsonArray();
        for (JsonObject p : Js.page(plansOf(car), r.num("page_no", 0, 0, 10_000), r.num("page_size", 10, 1, 50))) out.add(p.deepCopy());
        return obj("staging_scheme_list", out);
    }

    // ---- home labels ----

    private static List<JsonObject> labelCars(JsonObject label, String location) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : label.getAsJsonArray("products")) {
            JsonObject car = db().find("cars", "product_id", id.getAsString());
            if (car != null && sellsIn(car, location)) list.add(car);
        }
        return list;
    }

    private JsonElement homeCars(FbcServer.Req r) {
        String location = r.str("location_id");
        JsonObject home = db().seed.getAsJsonObject("home");
        int perLabel = home.get("carsPerLabel").getAsInt();
        JsonArray out = new JsonArray();
        for (JsonElement e : db().arr("labels")) {
            JsonObject label = e.getAsJsonObject();
            List<JsonObject> cars = labelCars(label, location);
            if (cars.isEmpty()) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : Js.page(cars, 0, perLabel)) {
                items.add(obj("car_id", str(c, "car_id"), "product_id", str(c, "product_id"), "car_model", str(c, "car_model"),
                        "guidance_price", str(c, "guidance_price"), "car_thumbnail", str(c, "image"),
                        "down_payments", firstPay(c), "monthly_supply", monthPay(c), "open_url", detailRoute(c)));
            }
            Map<String, String> q = new LinkedHashMap<>();
            q.put("label_id", str(label, "label_id"));
            q.put("label_name", str(label, "title"));
            q.put("location_id", location);
            JsonObject module = Js.model("main_car_list", items);
            module.add("label", Js.pick(label, "type", "title", "content", "label_id"));
            module.addProperty("right_text", str(home, "moreText"));
            module.addProperty("open_url", Js.query(db().routeOf("carMore"), q));
            out.add(module);
        }
        return out;
    }

    private JsonElement lookMore(FbcServer.Req r) {
        JsonObject label = db().find("labels", "label_id", r.need("label_id", "标签"));
        if (label == null) throw FbcServer.fail("标签不存在");
        JsonArray out = new JsonArray();
        List<JsonObject> cars = labelCars(label, r.str("location_id"));
        for (JsonObject c : Js.page(cars, r.num("page_no", 0, 0, 10_000), r.num("page_size", 10, 1, 50))) {
            out.add(Js.model("look_more_item", List.of(obj("car_id", str(c, "car_id"), "product_id", str(c, "product_id"),
                    "car_model", str(c, "car_model"), "car_thumbnail", str(c, "image"), "guidance_price", num(c, "guidance_price"),
                    "down_payments", firstPay(c), "monthly_supply", monthPay(c), "open_detail_url", detailRoute(c)))));
        }
        return out;
    }
}
