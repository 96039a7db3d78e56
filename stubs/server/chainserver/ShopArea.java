// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// mall: goods, shops, search, favourites, footprints, reviews, cart,
// with a small seeded catalogue of shops, categories, brands and goods with specs, skus and stock.
package chainserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static chainserver.StubServer.arg;

final class ShopArea {

    private static final String[] HOT_WORDS = {"手机", "耳机", "T恤"};

    private ShopArea() {
    }

    static void register(final StubServer s) {
        final State st = s.state;
        seed(st);

        // The mall home: banner, category icons, the newest goods.
        s.route("/shopapp/api/index/select", p -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (String[] a : st.ads) ads.add(map("img", s.image(a[0]), "goods_id", a[1], "shopId", a[2]));
            List<Map<String, Object>> types = new ArrayList<>();
            for (State.Category c : st.categories.values()) types.add(map("name", c.name, "icon", s.image(c.icon), "cid", c.id));
            List<State.Goods> fresh = onSale(st);
            fresh.sort(Comparator.comparingInt((State.Goods g) -> g.added).reversed());
            return map("adShowList", ads, "oneTypeList", types, "newSGoodslList", tiles(s, fresh));
        });

        // Hot words: the seeded ones and every searched keyword, most searched first.
        s.route("/shopapp/api/goods/querySoLogs", p -> {
            List<Map.Entry<String, Integer>> words = new ArrayList<>(st.searchWords.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words.subList(0, Math.min(10, words.size()))) {
                list.add(map("soKey", w.getKey(), "counts", String.valueOf(w.getValue())));
            }
            return map("list", list);
        });

        // One goods item; follow state and a footprint for a known user.
        s.route("/shopapp/api/goods/infoByKey", p -> {
            State.Goods g = goods(st, arg(p, "goodsId"));
            State.Shop shop = st.shops.get(g.shopId);
            State.User u = caller(st, p);
            String collectId = null;
            if (u != null) {
                for (Map.Entry<String, String> c : favourites(st, u).entrySet()) {
                    if (c.getValue().equals(g.id)) collectId = c.getKey();
                }
                List<String[]> steps = st.footprints.computeIfAbsent(u.keyCode, k -> new ArrayList<>());
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                steps.removeIf(f -> f[1].equals(g.id) && f[2].equals(today));
                steps.add(0, new String[]{st.mallId(), g.id, today});
            }
            Map<String, Object> d = map("goods_name", g.name, "avcIntegral", num(g.lowPrice()),
                    "owner", collectId == null ? "0" : "1", "collect_id", collectId,
                    "linkphone", shop.linkphone, "name", shop.name, "shop_id", shop.id,
                    "url", s.image(page(st, g)), "market_price", num(g.marketPrice));
            d.put("shareImages", s.image(first(g.images)));
            d.put("shareTitle", g.name);
            d.put("shareUrl", s.image(page(st, g)));
            d.put("sell_amount", String.valueOf(g.onSale ? g.stock() : 0));
            d.put("sales_volume", String.valueOf(g.sales));
            d.put("images", images(s, g.images));
            d.put("couponList", g.coupons);
            return d;
        });

        // The spec groups and skus of one goods item.
        s.route("/shopapp/api/goods/findGoodsByIdSku", p -> {
            State.Goods g = goods(st, arg(p, "goodsId"));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (String[] sp : g.specs) specs.add(map("spe_name", sp[0], "spe_content", sp[1]));
            List<Map<String, Object>> skus = new ArrayList<>();
            for (State.Sku k : g.skus) {
                skus.add(map("skuId", k.id, "spec_json", k.specJson, "avcIntegral", num(k.price), "price", num(k.price),
                        "store", String.valueOf(k.store), "img", s.image(k.img)));
            }
            return map("specList", specs, "list", skus);
        });

        // Search by keyword, category, brand and price range; sorted; paged; keywords logged for the hot words.
        s.route("/shopapp/api/goods/findGoodsByTypeId", p -> {
            String word = arg(p, "keyWord");
            String typeId = arg(p, "typeId");
            String classId = arg(p, "calssId");
            String brandId = arg(p, "brandId");
            double min = arg(p, "minp").isEmpty() ? 0 : number(arg(p, "minp"));
            double max = arg(p, "maxp").isEmpty() ? Double.MAX_VALUE : number(arg(p, "maxp"));
            if (!word.isEmpty()) st.searchWords.merge(word, 1, Integer::sum);
            List<State.Goods> found = new ArrayList<>();
            for (State.Goods g : onSale(st)) {
                String text = g.name + " " + st.brands.get(g.brandId).name + " " + st.categories.get(g.categoryId).name;
                if (!word.isEmpty() && !text.toLowerCase().contains(word.toLowerCase())) continue;
                if (!typeId.isEmpty() && !typeId.equals(g.categoryId)) continue;
                if (!classId.isEmpty() && !classId.equals(g.categoryId)) continue;
                if (!brandId.isEmpty() && !brandId.equals(g.brandId)) continue;
                if (g.lowPrice() < min || g.lowPrice() > max) continue;
                found.add(g);
            }
            switch (arg(p, "type")) {
                case "1": found.sort(Comparator.comparingDouble(State.Goods::lowPrice).reversed()); break;
                case "2": found.sort(Comparator.comparingDouble(State.Goods::lowPrice)); break;
                case "3": found.sort(Comparator.comparingInt((State.Goods g) -> g.sales).reversed()); break;
                case "4": found.sort(Comparator.comparingInt((State.Goods g) -> g.sales)); break;
                default: break;
            }
            int size = Math.max(1, (int) number(arg(p, "pageSize").isEmpty() ? "20" : arg(p, "pageSize")));
            int page = Math.max(1, (int) number(arg(p, "pageNum").isEmpty() ? "1" : arg(p, "pageNum")));
            List<State.Goods> shown = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Goods g : shown) {
                int n = 0, good = 0;
                for (State.Review r : st.reviews) {
                    if (r.goodsId.equals(g.id)) {
                        n++;
                        if (r.grade >= 4) good++;
                    }
                }
                list.add(map("goods_id", g.id, "goods_name", g.name, "images", s.image(first(g.images)),
                        "avcIntegral", num(g.lowPrice()), "sales_volume", String.valueOf(g.sales),
                        "terms_quantity", String.valueOf(n), "favorable_rate", n == 0 ? "100%" : (100 * good / n) + "%"));
            }
            return map("list", list, "count", found.size(), "newSGoodslList", tiles(s, shown));
        });

        // Every brand and category, for the filter screen.
        s.route("/shopapp/api/goods/filtrate", p -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (State.Brand b : st.brands.values()) brands.add(map("bid", b.id, "brandName", b.name));
            List<Map<String, Object>> types = new ArrayList<>();
            for (State.Category c : st.categories.values()) types.add(map("categoryId", c.id, "categoryName", c.name));
            return map("brand", brands, "type", types);
        });

        // The categories.
        s.route("/shopapp/api/goods/type/brand/queryOneType", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Category c : st.categories.values()) list.add(map("keycode", c.id, "name", c.name));
            return map("list", list);
        });

        // The brands that have goods in a category.
        s.route("/shopapp/api/goods/type/brand/queryBrand", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (State.Goods g : onSale(st)) {
                if (!g.categoryId.equals(arg(p, "typeId")) || seen.contains(g.brandId)) continue;
                seen.add(g.brandId);
                State.Brand b = st.brands.get(g.brandId);
                list.add(map("bid", b.id, "brandName", b.name, "brandLogo", s.image(b.logo)));
            }
            return map("list", list);
        });

        // A shop's page header.
        s.route("/shopapp/api/company/info", p -> {
            State.Shop shop = st.shops.get(arg(p, "keycode"));
            if (shop == null) throw new StubServer.Fail(2, "店铺不存在");
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (String b : shop.banners) imgs.add(map("adImage", s.image(b)));
            return map("name", shop.name, "evaluateRate", shop.evaluateRate, "goodsNum", String.valueOf(shopGoods(st, shop.id).size()),
                    "logo", s.image(shop.logo), "logoX", s.image(shop.logo), "imgList", imgs);
        });

        // A shop's goods: "1" all, "2" newest first, "3" best selling first.
        s.route("/shopapp/api/company/goods", p -> {
            List<State.Goods> list = shopGoods(st, arg(p, "shopId"));
            if (arg(p, "type").equals("2")) list.sort(Comparator.comparingInt((State.Goods g) -> g.added).reversed());
            if (arg(p, "type").equals("3")) list.sort(Comparator.comparingInt((State.Goods g) -> g.sales).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Goods g : list) {
                out.add(map("goodsId", g.id, "goodsName", g.name, "lowPrice", num(g.lowPrice()), "images", s.image(first(g.images))));
            }
            return map("goods", out);
        });

        // Follow goods; answers the collect id (the one already there when followed before).
        s.route("/shopapp/api/collect/addCollectGoods", p -> {
            Map<String, String> mine = favourites(st, st.user(p));
            String id = null;
            for (String goodsId : arg(p, "goodsIdArr").split(",")) {
                goods(st, goodsId.trim());
                id = null;
                for (Map.Entry<String, String> c : mine.entrySet()) if (c.getValue().equals(goodsId.trim())) id = c.getKey();
                if (id == null) mine.put(id = st.mallId(), goodsId.trim());
            }
            return map("id", id);
        });

        // Unfollow one or more collect ids ("5" or "5,8").
        s.route("/shopapp/api/collect/deleteCollectGoods", p -> {
            Map<String, String> mine = favourites(st, st.user(p));
            for (String id : arg(p, "collectId").split(",")) mine.remove(id.trim());
            return map();
        });

        // Followed goods, grouped by shop.
        s.route("/shopapp/api/collect/selectCollectGoodsList", p -> {
            Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
            for (Map.Entry<String, String> c : favourites(st, st.user(p)).entrySet()) {
                State.Goods g = st.goods.get(c.getValue());
                byShop.computeIfAbsent(g.shopId, k -> new ArrayList<>()).add(map("collectId", c.getKey(), "goodsName", g.name,
                        "images", s.image(first(g.images)), "lowPrice", num(g.lowPrice()), "select", "2"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byShop.entrySet()) {
                State.Shop shop = st.shops.get(e.getKey());
                list.add(map("companyInfo", map("shopsName", shop.name, "evaluateRate", shop.evaluateRate), "goodsInfoList", e.getValue()));
            }
            return map("list", list);
        });

        // Footprints grouped by day; deleting some answers the rest.
        s.route("/shopapp/api/user/selectUserLookList", p -> footprints(s, st.user(p)));
        s.route("/shopapp/api/lookGoods/del", p -> {
            State.User u = st.user(p);
            List<String> ids = Arrays.asList(arg(p, "ids").split(","));
            st.footprints.computeIfAbsent(u.keyCode, k -> new ArrayList<>()).removeIf(f -> ids.contains(f[0]));
            return footprints(s, u);
        });

        // The review tags, with how many reviews carry each.
        s.route("/comment/info", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> t : st.reviewTags.entrySet()) {
                int n = 0;
                for (State.Review r : st.reviews) if (r.tags.contains(t.getKey())) n++;
                list.add(map("keycode", t.getKey(), "name", t.getValue(), "num", String.valueOf(n), "select", "1"));
            }
            return map("list", list);
        });

        // A goods item's reviews, newest first, optionally of one tag; count is the number of pages.
        s.route("/comment/list", p -> {
            String tag = arg(p, "tabsKey");
            List<State.Review> all = new ArrayList<>();
            int good = 0, n = 0;
            for (State.Review r : st.reviews) {
                if (!r.goodsId.equals(arg(p, "commentObject"))) continue;
                n++;
                if (r.grade >= 4) good++;
                if (tag.isEmpty() || r.tags.contains(tag)) all.add(0, r);
            }
            int size = Math.max(1, (int) number(arg(p, "pageSize").isEmpty() ? "20" : arg(p, "pageSize")));
            int page = Math.max(1, (int) number(arg(p, "pageNum").isEmpty() ? "1" : arg(p, "pageNum")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Review r : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
                List<Map<String, Object>> pics = new ArrayList<>();
                for (String pic : r.pics) pics.add(map("url", s.image(pic)));
                list.add(map("anonymousname", r.userName, "commenttime", r.time, "content", r.content, "remarktext", r.remark,
                        "commentuserlogo", s.image(r.userLogo), "grade", (int) r.grade, "pics", pics));
            }
            return map("good", n == 0 ? "100%" : (100 * good / n) + "%", "count", (all.size() + size - 1) / size, "list", list);
        });

        // The caller's cart lines.
        s.route("/shopapp/api/shoppingCart/findShoppingByUser", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.CartLine c : st.cart(st.user(p))) {
                State.Goods g = st.goods.get(c.goodsId);
                State.Sku k = g.sku(c.skuId);
                list.add(map("id", c.id, "goods_id", g.id, "goods_name", g.name, "goods_number", String.valueOf(c.count),
                        "price", num(k.price), "avcIntegral", num(k.price), "images", s.image(k.img), "spec_json", k.specJson,
                        "shop_id", g.shopId, "shopsName", st.shops.get(g.shopId).name, "shoping_details_id", c.id,
                        "goods_price_id", k.id, "if_delete", g.onSale ? "0" : "1", "store", String.valueOf(k.store),
                        "select", "2"));
            }
            return map("list", list);
        });

        // Add a sku to the cart, or more of it to its line; the quantity must be in stock.
        s.route("/shopapp/api/shoppingCart/shoppingCartAdd", p -> {
            List<State.CartLine> cart = st.cart(st.user(p));
            State.Goods g = goods(st, arg(p, "goodsId"));
            State.Sku k = g.sku(arg(p, "goodSkuId"));
            if (k == null) throw new StubServer.Fail(2, "请选择商品规格");
            int count = count(arg(p, "count"));
            State.CartLine line = null;
            for (State.CartLine c : cart) if (c.skuId.equals(k.id)) line = c;
            int total = count + (line == null ? 0 : line.count);
            if (total > k.store) throw new StubServer.Fail(2, "库存不足");
            if (line == null) {
                line = new State.CartLine();
                line.id = st.mallId();
                line.goodsId = g.id;
                line.skuId = k.id;
                cart.add(0, line);
            }
            line.count = total;
            return map("id", line.id);
        });

        // Set a line's quantity and, when given, its sku.
        s.route("/shopapp/api/shoppingCart/update", p -> {
            State.CartLine line = line(st.cart(st.user(p)), arg(p, "id"));
            State.Goods g = st.goods.get(line.goodsId);
            String skuId = arg(p, "goodsPriceId").isEmpty() ? line.skuId : arg(p, "goodsPriceId");
            State.Sku k = g.sku(skuId);
            if (k == null) throw new StubServer.Fail(2, "请选择商品规格");
            int count = count(arg(p, "goodsNumber"));
            if (count > k.store) throw new StubServer.Fail(2, "库存不足");
            line.skuId = k.id;
            line.count = count;
            return map();
        });

        // Delete cart lines ("12" or "12,13").
        s.route("/shopapp/api/shoppingCart/delete", p -> {
            List<State.CartLine> cart = st.cart(st.user(p));
            List<String> ids = Arrays.asList(arg(p, "cartIds").split(","));
            cart.removeIf(c -> ids.contains(c.id));
            return map();
        });
    }

    /** The small catalogue: 2 shops, 3 categories, 4 brands, 5 goods (one sold out), reviews and a coupon. */
    private static void seed(State st) {
        State.Shop digital = shop(st, "链客数码旗舰店", "400-800-1001", "98%", 0x3366cc);
        State.Shop home = shop(st, "链客生活馆", "400-800-1002", "96%", 0x339966);
        State.Category c1 = category(st, "数码", 0x3366cc);
        State.Category c2 = category(st, "服饰", 0xcc3366);
        State.Category c3 = category(st, "家居", 0x996633);
        State.Brand mi = brand(st, "小米", 0xff6600);
        State.Brand hw = brand(st, "华为", 0xcc0000);
        State.Brand uq = brand(st, "优衣库", 0x990000);
        State.Brand ik = brand(st, "宜家", 0x0033aa);
        State.Goods phone = goods(st, "小米手机 9", digital, c1, mi, 3499, 900, 0x222222,
                new String[]{"颜色", "黑色,蓝色"}, new String[]{"内存", "64G,128G"});
        sku(st, phone, "黑色,64G", 2999, 10);
        sku(st, phone, "黑色,128G", 3299, 5);
        sku(st, phone, "蓝色,64G", 2999, 0);
        sku(st, phone, "蓝色,128G", 3299, 8);
        State.Goods buds = goods(st, "华为蓝牙耳机", digital, c1, hw, 399, 300, 0xeeeeee, new String[]{"颜色", "白色,黑色"});
        sku(st, buds, "白色", 299, 30);
        sku(st, buds, "黑色", 299, 20);
        State.Goods power = goods(st, "小米充电宝", digital, c1, mi, 129, 600, 0x888888, new String[]{"容量", "10000mAh"});
        sku(st, power, "10000mAh", 99, 0);
        State.Goods shirt = goods(st, "优衣库纯棉T恤", home, c2, uq, 99, 800, 0xcc3333,
                new String[]{"颜色", "红色,蓝色"}, new String[]{"尺码", "M,L,XL"});
        for (String colour : new String[]{"红色", "蓝色"}) {
            for (String size : new String[]{"M", "L", "XL"}) sku(st, shirt, colour + "," + size, 79, 50);
        }
        State.Goods lamp = goods(st, "宜家台灯", home, c3, ik, 199, 50, 0xffcc00, new String[]{"颜色", "白色"});
        sku(st, lamp, "白色", 149, 15);
        phone.coupons.add(map("couponName", "数码满减券", "couponMoney", "100", "time_type", "1", "firstTime", "2024-01-01 00:00:00",
                "endTime", "2030-12-31 23:59:59", "limit_time", "0", "useLimitDesc", "满2000 AVC可用"));
        phone.coupons.add(map("couponName", "新人券", "couponMoney", "20", "time_type", "2", "firstTime", "2024-06-01 00:00:00", "endTime", "",
                "limit_time", "7", "useLimitDesc", "无门槛"));
        st.ads.add(new String[]{png(st, "ad/1.png", 0x3366cc), phone.id, digital.id});
        st.ads.add(new String[]{png(st, "ad/2.png", 0x339966), shirt.id, home.id});
        st.reviewTags.put("t1", "质量很好");
        st.reviewTags.put("t2", "物流很快");
        st.reviewTags.put("t3", "性价比高");
        review(st, phone, "张**", "手机很流畅，拍照清楚", "黑色,64G", 5, "t1", "t2");
        review(st, phone, "李**", "性价比不错", "蓝色,128G", 4, "t3");
        review(st, phone, "王**", "电池一般", "黑色,128G", 2);
        for (String w : HOT_WORDS) st.searchWords.put(w, 0);
    }

    private static State.Shop shop(State st, String name, String phone, String rate, int colour) {
        State.Shop s = new State.Shop();
        s.id = st.mallId();
        s.name = name;
        s.linkphone = phone;
        s.evaluateRate = rate;
        s.logo = png(st, "shop/" + s.id + ".png", colour);
        s.banners.add(png(st, "shop/" + s.id + "-banner.png", colour));
        st.shops.put(s.id, s);
        return s;
    }

    private static State.Category category(State st, String name, int colour) {
        State.Category c = new State.Category();
        c.id = st.mallId();
        c.name = name;
        c.icon = png(st, "type/" + c.id + ".png", colour);
        st.categories.put(c.id, c);
        return c;
    }

    private static State.Brand brand(State st, String name, int colour) {
        State.Brand b = new State.Brand();
        b.id = st.mallId();
        b.name = name;
        b.logo = png(st, "brand/" + b.id + ".png", colour);
        st.brands.put(b.id, b);
        return b;
    }

    private static State.Goods goods(State st, String name, State.Shop shop, State.Category c, State.Brand b,
                                     double market, int sales, int colour, String[]... specs) {
        State.Goods g = new State.Goods();
        g.id = st.mallId();
        g.name = name;
        g.shopId = shop.id;
        g.categoryId = c.id;
        g.brandId = b.id;
        g.marketPrice = market;
        g.sales = sales;
        g.added = st.goods.size();
        g.images = png(st, "goods/" + g.id + "-1.png", colour) + "," + png(st, "goods/" + g.id + "-2.png", colour ^ 0x444444);
        g.specs.addAll(Arrays.asList(specs));
        st.objects.put("goods/" + g.id + ".html", ("<html><body><h1>" + name + "</h1><p>" + name + "：正品保证，全国包邮。</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
        st.goods.put(g.id, g);
        return g;
    }

    private static void sku(State st, State.Goods g, String spec, double price, int store) {
        State.Sku k = new State.Sku();
        k.id = st.mallId();
        k.goodsId = g.id;
        k.specJson = spec;
        k.price = price;
        k.store = store;
        k.img = first(g.images);
        g.skus.add(k);
    }

    private static void review(State st, State.Goods g, String user, String content, String spec, double grade, String... tags) {
        State.Review r = new State.Review();
        r.goodsId = g.id;
        r.userName = user;
        r.userLogo = "";
        r.time = "2024-05-0" + (st.reviews.size() + 1) + " 10:00:00";
        r.content = content;
        r.remark = spec;
        r.grade = grade;
        r.tags.addAll(Arrays.asList(tags));
        st.reviews.add(r);
    }

    /** Stores a one-colour 64x64 PNG under the object key and returns the key. */
    private static String png(State st, String key, int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D gr = img.createGraphics();
        gr.setColor(new Color(rgb));
        gr.fillRect(0, 0, 64, 64);
        gr.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        st.objects.put(key, out.toByteArray());
        return key;
    }

    private static String page(State st, State.Goods g) {
        return "goods/" + g.id + ".html";
    }

    /** Goods tiles as the home grid reads them; spec_id is the first sku in stock, for the quick add of 1. */
    private static List<Map<String, Object>> tiles(StubServer s, List<State.Goods> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Goods g : list) {
            String skuId = "";
            for (State.Sku k : g.skus) {
                if (k.store > 0 && skuId.isEmpty()) skuId = k.id;
            }
            out.add(map("keycode", g.id, "goods_id", g.id, "name", g.name, "img", images(s, g.images),
                    "avcIntegral", num(g.lowPrice()), "shop_id", g.shopId, "shop_idX", g.shopId, "spec_id", skuId, "goods_number", "1"));
        }
        return out;
    }

    private static Map<String, Object> footprints(StubServer s, State.User u) {
        Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
        for (String[] f : s.state.footprints.computeIfAbsent(u.keyCode, k -> new ArrayList<>())) {
            State.Goods g = s.state.goods.get(f[1]);
            byDay.computeIfAbsent(f[2], k -> new ArrayList<>()).add(map("lgl_id", f[0], "goods_id", g.id,
                    "images", s.image(first(g.images)), "low_price", num(g.lowPrice()), "select", 3));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            list.add(map("date", e.getKey(), "headSelect", "3", "goods_list", e.getValue()));
        }
        return map("list", list);
    }

    private static List<State.Goods> onSale(State st) {
        List<State.Goods> list = new ArrayList<>();
        for (State.Goods g : st.goods.values()) if (g.onSale) list.add(g);
        return list;
    }

    private static List<State.Goods> shopGoods(State st, String shopId) {
        List<State.Goods> list = onSale(st);
        list.removeIf(g -> !g.shopId.equals(shopId));
        return list;
    }

    private static State.Goods goods(State st, String id) {
        State.Goods g = st.goods.get(id);
        if (g == null) throw new StubServer.Fail(2, "商品不存在");
        return g;
    }

    private static State.CartLine line(List<State.CartLine> cart, String id) {
        for (State.CartLine c : cart) if (c.id.equals(id)) return c;
        throw new StubServer.Fail(2, "购物车中没有该商品");
    }

    private static Map<String, String> favourites(State st, State.User u) {
        return st.favourites.computeIfAbsent(u.keyCode, k -> new LinkedHashMap<>());
    }

    /** The user when the call names a live one; null for a guest (public endpoints). */
    private static State.User caller(State st, Map<String, String> p) {
        try {
            return st.user(p);
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private static int count(String value) {
        int n = (int) number(value.isEmpty() ? "0" : value);
        if (n < 1) throw new StubServer.Fail(2, "数量最少为1");
        return n;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(2, "数字格式错误");
        }
    }

    /** A price as the app shows it: 2999 rather than 2999.0. */
    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static String first(String csv) {
        return csv.split(",")[0];
    }

    /** The comma list of object keys as image addresses. */
    private static String images(StubServer s, String csv) {
        StringBuilder b = new StringBuilder();
        for (String key : csv.split(",")) b.append(b.length() == 0 ? "" : ",").append(s.image(key));
        return b.toString();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
