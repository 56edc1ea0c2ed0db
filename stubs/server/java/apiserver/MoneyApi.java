// Part of the API server stand-in (see ApiServer): the reward money calls of the app's server:
// the balance, the banks (data file "money.banks": id, title, cover), the SMS code for a bank card,
// adding a bank card, the user's cards and a withdrawal. The balance is the user's "money" (an
// amount as text, e.g. "150"); cards are kept in the table "bank_cards" and withdrawals in
// "withdrawals", each record with the "owner" phone of the user that wrote it.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyApi {
    public static final String CARDS = "bank_cards";
    public static final String WITHDRAWALS = "withdrawals";

    public static void register(final ApiServer server) {
        final Store store = server.store;

        server.route("/Api/Bank/money", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                String balance = balance(user).setScale(2, RoundingMode.DOWN).toPlainString();
                JsonObject data = new JsonObject();
                data.addProperty("total", balance);
                data.addProperty("expressive", balance);
                return ApiServer.ok("获取成功", data);
            }
        });

        server.route("/Api/Bank/bank", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonArray banks = banks(server);
                if (banks.size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", banks);
            }
        });

        server.route("/Api/bank/sendVerCode", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                String mobile = request.param("mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return ApiServer.refuse("手机号格式不正确");
                }
                server.sendSmsCode(mobile);
                return ApiServer.ok("验证码已发送", null);
            }
        });

        server.route("/Api/Bank/bank_card", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                if (bank(server, request.param("bank_id")) == null) {
                    return ApiServer.refuse("请选择开户行");
                }
                if (!request.param("card_number").matches("\\d{12,19}")) {
                    return ApiServer.refuse("银行卡号不正确");
                }
                if (!store.useSmsCode(request.param("mobile"), request.param("code"))) {
                    return ApiServer.refuse("验证码错误");
                }
                JsonObject card = new JsonObject();
                card.addProperty("id", String.valueOf(store.nextId()));
                card.addProperty("owner", AccountApi.text(user, "mobile"));
                for (String field : new String[]{"bank_id", "card_number", "id_card", "mobile"}) {
                    card.addProperty(field, request.param(field));
                }
                store.table(CARDS).add(card);
                return ApiServer.ok("添加成功", null);
            }
        });

        server.route("/Api/Bank/bank_list", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonArray cards = new JsonArray();
                for (JsonObject card : store.table(CARDS)) {
                    if (AccountApi.text(user, "mobile").equals(AccountApi.text(card, "owner"))) {
                        JsonObject bank = bank(server, AccountApi.text(card, "bank_id"));
                        JsonObject item = new JsonObject();
                        item.addProperty("bank", AccountApi.text(card, "id"));
                        item.addProperty("bank_card", AccountApi.text(card, "card_number"));
                        item.addProperty("bank_title", bank == null ? "" : AccountApi.text(bank, "title"));
                        item.addProperty("bank_cover", bank == null ? "" : AccountApi.text(bank, "cover"));
                        cards.add(item);
                    }
                }
                if (cards.size() == 0) {
                    return ApiServer.none();
                }
                return ApiServer.ok("获取成功", cards);
            }
        });

        server.route("/Api/Bank/gratuity", new ApiServer.Route() {
            @Override
            public JsonObject answer(ApiServer.Request request) {
                JsonObject user = store.userByToken(request.param("token"));
                if (user == null) {
                    return ApiServer.refuse("请重新登录");
                }
                JsonObject card = null;
                for (JsonObject each : store.table(CARDS)) {
                    if (AccountApi.text(each, "id").equals(request.param("bank"))
                            && AccountApi.text(each, "owner").equals(AccountApi.text(user, "mobile"))) {
                        card = each;
                    }
                }
                if (card == null) {
                    return ApiServer.refuse("请选择收款银行卡");
                }
                BigDecimal money;
                try {
                    money = new BigDecimal(request.param("money"));
                } catch (NumberFormatException e) {
                    return ApiServer.refuse("请输入提现金额");
                }
                if (money.signum() <= 0) {
                    return ApiServer.refuse("请输入提现金额");
                }
                BigDecimal balance = balance(user);
                if (money.compareTo(balance) > 0) {
                    return ApiServer.refuse("余额不足");
                }
                user.addProperty("money", balance.subtract(money).stripTrailingZeros().toPlainString());
                JsonObject withdrawal = new JsonObject();
                withdrawal.addProperty("id", String.valueOf(store.nextId()));
                withdrawal.addProperty("owner", AccountApi.text(user, "mobile"));
                withdrawal.addProperty("money", money.toPlainString());
                withdrawal.addProperty("card", AccountApi.text(card, "id"));
                withdrawal.addProperty("card_number", AccountApi.text(card, "card_number"));
                withdrawal.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                store.table(WITHDRAWALS).add(withdrawal);
                return ApiServer.ok("提现申请已提交", null);
            }
        });
    }

    /** The user's balance; zero when none is stored. */
    private static BigDecimal balance(JsonObject user) {
        String money = AccountApi.text(user, "money");
        return money.isEmpty() ? BigDecimal.ZERO : new BigDecimal(money);
    }

    private static JsonArray banks(ApiServer server) {
        JsonElement banks = server.data("money").get("banks");
        return banks != null && banks.isJsonArray() ? banks.getAsJsonArray() : new JsonArray();
    }

    /** The bank of the data file with this id; null when there is none. */
    private static JsonObject bank(ApiServer server, String id) {
        for (JsonElement bank : banks(server)) {
            if (id.equals(AccountApi.text(bank.getAsJsonObject(), "id"))) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }
}
