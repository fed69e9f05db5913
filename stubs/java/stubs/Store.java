/*
 * Stub backend: the in-memory state (users, sessions, deposits, vouchers, orders, proposals,
 * support tickets) and what each iRecargaAPI endpoint does with it. Replies carry the keys the
 * app's data classes name, always with Status and, when Status is false, a Message.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    static final String INVALID_TOKEN = "Token inválido.";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final List<String> WITH_TOKEN = Arrays.asList("setpasswordpin", "updatepasswordpin",
            "updatepassword", "getuserregistered", "updateuserregistered", "support", "addcredit", "listdeposits",
            "depositdetail", "listcompanies", "listvalues", "reloadphone", "voucherdetail", "listvouchers",
            "listorders", "orderdetail", "getqueries", "getadditionals", "query", "queryspc", "querymaisresultado",
            "listbrands", "listmodels", "listproducts", "listplans", "getclientdata", "searchcep", "sendproposal");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm:ss");

    static final class User {
        String email, password, pin, document, name, socialName, phone, address, cep, city, state, district, complement;
        boolean company, newsletter, subUser;
        long balance; // cents
    }

    static final class Deposit {
        long id, value, initialCash, finalCash;
        User owner;
        LocalDateTime at;
        boolean paid;
    }

    static final class Voucher {
        long id, value;
        User owner;
        LocalDateTime at;
        String company, ddd, phone, nsu, nsuCompany;
    }

    static final class Order {
        long id, value, initialCash, finalCash;
        User owner;
        LocalDateTime at;
        String type, document, details, status, voucherId = "", url = "";
        JsonObject query;                          // for a query: the product
        List<String> additionals = new ArrayList<>();
    }

    static final class Proposal {
        int number;
        User owner;
        LocalDateTime at;
        JsonObject product, plan;
        StubServer.Req request;
    }

    private final Catalog catalog;
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new LinkedHashMap<>();
    private final List<Deposit> deposits = new ArrayList<>();
    private final List<Voucher> vouchers = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Proposal> proposals = new ArrayList<>();
    private final List<String> tickets = new ArrayList<>();
    private long nextDeposit = 5001, nextVoucher = 700001, nextOrder = 90001;
    private int nextProposal = 30001;

    Store(Catalog catalog) {
        this.catalog = catalog;
        for (JsonElement account : catalog.accounts()) users.add(new Gson().fromJson(account, User.class));
    }

    /** Runs the endpoint of that (lower-case) name; null when there is none. */
    synchronized JsonObject call(String name, StubServer.Req r, String base) {
        switch (name) {
            case "login": return login(r);
            case "rememberpassword": return rememberPassword(r);
            case "registrationcpf": return register(r, false);
            case "registrationcnpj": return register(r, true);
            case "usernotification": return userNotification();
            case "confirmdeposit": return confirmDeposit(r.lng("DepositId"));
            default: break;
        }
        if (!WITH_TOKEN.contains(name)) return null;
        User user = sessions.get(r.str("token"));
        if (user == null) return fail(INVALID_TOKEN);
        switch (name) {
            case "setpasswordpin": return setPasswordPin(user, r);
            case "updatepasswordpin": return updatePasswordPin(user, r);
            case "updatepassword": return updatePassword(user, r);
            case "getuserregistered": return getUserRegistered(user, r);
            case "updateuserregistered": return updateUserRegistered(user, r);
            case "support": return support(user, r);
            case "addcredit": return addCredit(user, r);
            case "listdeposits": return listDeposits(user, r);
            case "depositdetail": return depositDetail(user, r);
            case "listcompanies": return listCompanies(r);
            case "listvalues": return listValues(r);
            case "reloadphone": return reloadPhone(user, r);
            case "voucherdetail": return voucherDetail(user, r);
            case "listvouchers": return listVouchers(user, r);
            case "listorders": return listOrders(user, r);
            case "orderdetail": return orderDetail(user, r);
            case "getqueries": return getQueries();
            case "getadditionals": return getAdditionals(r);
            case "query": case "queryspc": case "querymaisresultado": return query(user, r, base);
            case "listbrands": return listBrands(r);
            case "listmodels": return listModels(r);
            case "listproducts": return listProducts(r);
            case "listplans": return listPlans(r);
            case "getclientdata": return getClientData(r);
            case "searchcep": return searchCep(r);
            case "sendproposal": return sendProposal(user, r, base);
            default: return null;
        }
    }

    // --- account ---

    private JsonObject login(StubServer.Req r) {
        User user = userByEmail(r.str("email"));
        if (user == null || !user.password.equals(r.str("password"))) return fail("E-mail ou senha inválidos.");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        boolean notice = !catalog.notice().isEmpty();
        return obj("Status", true, "Message", "Login realizado com sucesso.", "Token", token,
                "Name", user.name, "Email", user.email, "CurrentValue", user.balance / 100.0,
                "HasPin", user.pin != null, "IsSubUser", user.subUser,
                "UserNotification", notice ? catalog.notice() : "",
                "UserNotificationColor", notice ? catalog.noticeColor() : "");
    }

    private JsonObject rememberPassword(StubServer.Req r) {
        User user = userByEmail(r.str("email"));
        if (user == null) return fail("E-mail não cadastrado.");
        // No e-mail is sent here: the reset only prints this line to standard output, though the
        // reply tells the user that the instructions were sent to the address.
        System.out.println("[stub] password reset e-mail for " + user.email);
        return ok("Enviamos as instruções para redefinir a senha para " + user.email + ".");
    }

    private JsonObject register(StubServer.Req r, boolean company) {
        String email = r.str("email").trim();
        String document = r.digits(company ? "cnpj" : "cpf");
        String name = company ? r.str("nickName").trim() : (r.str("name").trim() + " " + r.str("lastName").trim()).trim();
        if (name.isEmpty()) return fail(company ? "Informe a razão social." : "Informe o nome.");
        if (document.length() != (company ? 14 : 11)) return fail(company ? "CNPJ inválido." : "CPF inválido.");
        if (!email.contains("@")) return fail("E-mail inválido.");
        if (!email.equalsIgnoreCase(r.str("confirmEmail").trim())) return fail("O e-mail e a confirmação não conferem.");
        if (r.str("password").isEmpty()) return fail("Informe a senha.");
        if (!r.str("password").equals(r.str("confirmPassword"))) return fail("A senha e a confirmação não conferem.");
        if (!r.bool("checkTerms")) return fail("É preciso aceitar os termos de uso.");
        if (userByEmail(email) != null) return fail("E-mail já cadastrado.");
        for (User u : users) {
            if (u.document.equals(document)) return fail(company ? "CNPJ já cadastrado." : "CPF já cadastrado.");
        }
        User user = new User();
        user.company = company;
        user.email = email;
        user.password = r.str("password");
        user.document = document;
        user.name = name;
        user.socialName = company ? r.str("socialName") : "";
        user.newsletter = r.bool("newsletter");
        setAddress(user, r);
        users.add(user);
        return ok("Cadastro realizado com sucesso!");
    }

    private void setAddress(User user, StubServer.Req r) {
        user.phone = r.digits("phoneNumber");
        user.address = r.str("address");
        user.cep = r.digits("cep");
        user.city = r.str("city");
        user.state = r.str("state");
        user.district = r.str("district");
        user.complement = r.str("complement");
    }

    private JsonObject setPasswordPin(User user, StubServer.Req r) {
        if (r.str("pin").length() != 6) return fail("O PIN deve ter 6 dígitos.");
        user.pin = r.str("pin");
        return ok("PIN cadastrado com sucesso.");
    }

    private JsonObject updatePasswordPin(User user, StubServer.Req r) {
        if (!user.document.equals(r.digits("document"))) return fail("Documento não confere com o cadastro.");
        if (!user.password.equals(r.str("password"))) return fail("Senha incorreta.");
        if (r.str("pin").length() != 6) return fail("O PIN deve ter 6 dígitos.");
        user.pin = r.str("pin");
        return ok("PIN alterado com sucesso.");
    }

    private JsonObject updatePassword(User user, StubServer.Req r) {
        if (!user.document.equals(r.digits("document"))) return fail("Documento não confere com o cadastro.");
        if (!user.password.equals(r.str("oldPassword"))) return fail("Senha atual incorreta.");
        if (r.str("newPassword").isEmpty()) return fail("Informe a nova senha.");
        user.password = r.str("newPassword");
        return ok("Senha alterada com sucesso.");
    }

    private JsonObject getUserRegistered(User user, StubServer.Req r) {
        if (!user.document.equals(r.digits("document"))) return fail("Documento não confere com o cadastro.");
        return obj("Status", true, "Message", "", "Name", user.name, "Email", user.email,
                "PhoneNumber", user.phone, "Address", user.address, "City", user.city, "State", user.state,
                "Cep", user.cep, "District", user.district, "Complement", user.complement,
                "Cpf", user.company ? "" : user.document, "CNPJ", user.company ? user.document : "");
    }

    private JsonObject updateUserRegistered(User user, StubServer.Req r) {
        setAddress(user, r);
        return ok("Cadastro atualizado com sucesso.");
    }

    private JsonObject userNotification() {
        if (catalog.notice().isEmpty()) return fail("Sem notificações.");
        return obj("Status", true, "Message", "", "UserNotification", catalog.notice(),
                "UserNotificationColor", catalog.noticeColor());
    }

    private JsonObject support(User user, StubServer.Req r) {
        if (r.str("description").trim().isEmpty()) return fail("Escreva a sua mensagem.");
        tickets.add(user.email + ": " + r.str("questionSummary") + " / " + r.str("description"));
        return ok("Mensagem enviada. Protocolo nº " + tickets.size() + ".");
    }

    // --- balance and deposits ---

    synchronized JsonObject getCashValue(String token) {
        User user = sessions.get(token);
        if (user == null) return fail(INVALID_TOKEN);
        return obj("Status", true, "Message", "", "Value", user.balance / 100.0);
    }

    private JsonObject addCredit(User user, StubServer.Req r) {
        if (r.integer("paymentForm") != 1) return fail("Forma de pagamento inválida.");
        long value = cents(r.num("value"));
        if (value <= 0) return fail("Valor inválido.");
        Deposit d = new Deposit();
        d.id = nextDeposit++;
        d.owner = user;
        d.at = now();
        d.value = value;
        deposits.add(d);
        return ok("Depósito nº " + d.id + " de R$ " + money(value)
                + " registrado. O saldo será liberado após o pagamento do boleto.");
    }

    /** The bank's confirmation of a deposit's payment: the balance is credited. */
    synchronized JsonObject confirmDeposit(long id) {
        for (Deposit d : deposits) {
            if (d.id != id) continue;
            if (d.paid) return fail("Depósito já confirmado.");
            d.paid = true;
            d.initialCash = d.owner.balance;
            d.owner.balance += d.value;
            d.finalCash = d.owner.balance;
            return ok("Depósito confirmado.");
        }
        return fail("Depósito não encontrado.");
    }

    private JsonObject listDeposits(User user, StubServer.Req r) {
        LocalDate[] range = range(r);
        if (range == null) return fail("Período inválido.");
        JsonArray list = new JsonArray();
        for (int i = deposits.size() - 1; i >= 0; i--) {
            Deposit d = deposits.get(i);
            if (d.owner != user || !inRange(d.at, range)) continue;
            list.add(obj("DepositId", d.id, "Date", DATE.format(d.at), "Hour", HOUR.format(d.at),
                    "Value", money(d.value), "PaymentForm", "Boleto",
                    "PaymentStatus", d.paid ? "Concluído" : "Aguardando"));
        }
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhum depósito no período." : "",
                "ListDeposits", list);
    }

    private JsonObject depositDetail(User user, StubServer.Req r) {
        for (Deposit d : deposits) {
            if (d.owner != user || d.id != r.lng("depositId")) continue;
            return obj("Status", true, "Message", "", "DepositId", d.id, "Date", DATE.format(d.at),
                    "Hour", HOUR.format(d.at), "Value", money(d.value), "PaymentForm", "Boleto",
                    "PaymentStatus", d.paid ? "Concluído" : "Aguardando Pagamento", "User", user.name,
                    "InitialCash", d.paid ? money(d.initialCash) : "", "FinalCash", d.paid ? money(d.finalCash) : "");
        }
        return fail("Depósito não encontrado.");
    }

    // --- recharge, vouchers and orders ---

    private JsonObject listCompanies(StubServer.Req r) {
        String ddd = r.digits("ddd");
        JsonArray list = new JsonArray();
        for (String company : catalog.companies(ddd)) list.add(company);
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhuma operadora disponível para o DDD " + ddd + "." : "",
                "ListCompanies", list);
    }

    private JsonObject listValues(StubServer.Req r) {
        List<String> values = catalog.values(r.digits("ddd"), r.str("company"));
        if (values == null) return fail("Operadora não disponível para o DDD " + r.digits("ddd") + ".");
        JsonArray list = new JsonArray();
        for (String v : values) list.add(v);
        return obj("Status", true, "Message", "", "ListValues", list);
    }

    private JsonObject reloadPhone(User user, StubServer.Req r) {
        JsonObject pinError = checkPin(user, r);
        if (pinError != null) return pinError;
        String ddd = r.digits("ddd"), phone = r.digits("phoneNumber"), company = r.str("company");
        if (phone.length() < 8 || phone.length() > 9) return fail("Número de telefone inválido.");
        List<String> values = catalog.values(ddd, company);
        if (values == null) return fail("Operadora não disponível para o DDD " + ddd + ".");
        long value = cents(parse(r.str("value")));
        boolean offered = false;
        for (String v : values) offered |= value > 0 && cents(parse(v)) == value;
        if (!offered) return fail("Valor não disponível para esta operadora.");
        if (user.balance < value) return fail("Saldo insuficiente.");

        Voucher v = new Voucher();
        v.id = nextVoucher++;
        v.owner = user;
        v.at = now();
        v.company = company;
        v.ddd = ddd;
        v.phone = phone;
        v.value = value;
        v.nsu = String.format("%012d", Math.abs(random.nextLong() % 1000000000000L));
        v.nsuCompany = String.format("%010d", Math.abs(random.nextLong() % 10000000000L));
        vouchers.add(v);

        Order o = order(user, "RECARGA", ddd + phone, value);
        o.details = "Recarga " + company + " (" + ddd + ") " + phone;
        o.status = "Concluído";
        o.voucherId = String.valueOf(v.id);
        return obj("Status", true, "Message", "Recarga realizada com sucesso.", "VoucherId", v.id);
    }

    private JsonObject voucherDetail(User user, StubServer.Req r) {
        for (Voucher v : vouchers) {
            if (v.owner != user || v.id != r.lng("voucherId")) continue;
            return obj("Status", true, "Message", "", "VoucherId", String.valueOf(v.id),
                    "Date", DATE.format(v.at), "Hour", HOUR.format(v.at), "Company", v.company, "DDD", v.ddd,
                    "PhoneNumber", v.phone, "Value", money(v.value), "Bonus", "0.00",
                    "Nsu", v.nsu, "NsuCompany", v.nsuCompany);
        }
        return fail("Comprovante não encontrado.");
    }

    private JsonObject listVouchers(User user, StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (int i = vouchers.size() - 1; i >= 0; i--) {
            Voucher v = vouchers.get(i);
            if (v.owner != user || !v.ddd.equals(r.digits("ddd")) || !v.phone.equals(r.digits("phoneNumber"))) continue;
            list.add(obj("VoucherId", v.id, "Date", DATE.format(v.at), "Company", v.company,
                    "PhoneNumber", v.phone, "Value", money(v.value)));
        }
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhuma recarga encontrada para este número." : "",
                "ListSummary", list);
    }

    private JsonObject listOrders(User user, StubServer.Req r) {
        LocalDate[] range = range(r);
        if (range == null) return fail("Período inválido.");
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.owner != user || !inRange(o.at, range)) continue;
            list.add(obj("OrderId", o.id, "OrderType", o.type, "Document", o.document,
                    "Value", money(o.value), "Date", DATE.format(o.at)));
        }
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhum pedido no período." : "", "ListOrder", list);
    }

    private JsonObject orderDetail(User user, StubServer.Req r) {
        for (Order o : orders) {
            if (o.owner != user || o.id != r.lng("orderId")) continue;
            return obj("Status", true, "Message", "", "Date", DATE.format(o.at), "Hour", HOUR.format(o.at),
                    "Details", o.details, "User", user.name, "InitialCash", money(o.initialCash),
                    "FinalCash", money(o.finalCash), "Cost", money(o.initialCash - o.finalCash), "Bonus", "0.00",
                    "VoucherId", o.voucherId, "OrderStatus", o.status, "URL", o.url);
        }
        return fail("Pedido não encontrado.");
    }

    /** A new order for value debit, taken from the user's balance (0 takes nothing). */
    private Order order(User user, String type, String document, long debit) {
        Order o = new Order();
        o.id = nextOrder++;
        o.owner = user;
        o.at = now();
        o.type = type;
        o.document = document;
        o.value = debit;
        o.initialCash = user.balance;
        user.balance -= debit;
        o.finalCash = user.balance;
        orders.add(o);
        return o;
    }

    // --- queries ---

    private JsonObject getQueries() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.queries()) list.add(queryItem(e.getAsJsonObject()));
        return obj("Status", true, "Message", "", "ListQueries", list);
    }

    private JsonObject getAdditionals(StubServer.Req r) {
        JsonObject query = catalog.query(r.integer("IdQuery"));
        if (query == null) return fail("Consulta não encontrada.");
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.additionals(query)) list.add(queryItem(e.getAsJsonObject()));
        return obj("Status", true, "Message", list.size() == 0 ? "Esta consulta não tem adicionais." : "",
                "ListAdditionals", list);
    }

    private static JsonObject queryItem(JsonObject item) {
        return obj("Id", item.get("Id").getAsInt(), "Description", item.get("Description").getAsString(),
                "Value", item.get("Value").getAsDouble(), "Type", item.get("Type").getAsInt(),
                "Status", item.get("Status").getAsBoolean());
    }

    private JsonObject query(User user, StubServer.Req r, String base) {
        JsonObject pinError = checkPin(user, r);
        if (pinError != null) return pinError;
        JsonObject query = catalog.query(r.integer("Id"));
        if (query == null || !query.get("Status").getAsBoolean()) return fail("Consulta não disponível.");
        String document = r.digits("NumDoc");
        if (document.length() != 11 && document.length() != 14) return fail("Informe um CPF ou CNPJ válido.");
        int personType = document.length() == 11 ? 2 : 3;
        long price = cents(query.get("Value").getAsDouble());
        List<String> names = new ArrayList<>();
        for (int id : r.ints("Additionals")) {
            JsonObject additional = null;
            for (JsonElement e : catalog.additionals(query)) {
                if (e.getAsJsonObject().get("Id").getAsInt() == id) additional = e.getAsJsonObject();
            }
            int type = additional == null ? 0 : additional.get("Type").getAsInt();
            if (type != 1 && type != personType) return fail("Adicional não disponível para esta consulta.");
            price += cents(additional.get("Value").getAsDouble());
            names.add(additional.get("Description").getAsString());
        }
        if (user.balance < price) return fail("Saldo insuficiente.");

        Order o = order(user, query.get("OrderType").getAsString(), document, price);
        o.details = query.get("Description").getAsString() + (names.isEmpty() ? "" : " + " + String.join(", ", names))
                + " - " + (personType == 2 ? "CPF " : "CNPJ ") + document;
        o.status = "Concluído";
        o.url = base + "/docs/Consulta/" + o.id + ".html";
        o.query = query;
        o.additionals = names;
        return obj("Status", true, "Message", "Consulta realizada com sucesso.", "Value", o.url);
    }

    /** The result page of a query order, or null. */
    synchronized String resultPage(long orderId) {
        Order o = null;
        for (Order each : orders) if (each.id == orderId && each.query != null) o = each;
        if (o == null) return null;
        boolean company = o.document.length() == 14;
        JsonObject client = catalog.client(o.document, company);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(o.query.get("Description").getAsString())).append("</title></head><body>\n")
                .append("<h1>").append(esc(o.query.get("Description").getAsString())).append("</h1>\n")
                .append("<p>Pedido nº ").append(o.id).append(" - ").append(DATE.format(o.at)).append(' ')
                .append(HOUR.format(o.at)).append("</p>\n<p>").append(company ? "CNPJ: " : "CPF: ")
                .append(o.document).append("</p>\n");
        if (client == null) {
            html.append("<p>Documento sem registros na base consultada.</p>\n");
        } else {
            html.append("<p>Nome: ").append(esc(client.get("Name").getAsString())).append("</p>\n<p>")
                    .append(company ? "Abertura: " : "Nascimento: ").append(esc(client.get("Birthdate").getAsString()))
                    .append("</p>\n");
            JsonArray restrictions = client.getAsJsonArray("Restrictions");
            if (restrictions.size() == 0) html.append("<p><b>Nada consta.</b></p>\n");
            else html.append("<h2>Restrições (").append(restrictions.size()).append(")</h2>\n<ul>\n");
            for (JsonElement e : restrictions) {
                JsonObject x = e.getAsJsonObject();
                html.append("<li>").append(esc(x.get("Creditor").getAsString())).append(" - R$ ")
                        .append(esc(x.get("Value").getAsString())).append(" - ").append(esc(x.get("Date").getAsString()))
                        .append("</li>\n");
            }
            if (restrictions.size() > 0) html.append("</ul>\n");
        }
        for (String name : o.additionals) html.append("<p>Adicional incluído: ").append(esc(name)).append("</p>\n");
        return html.append("<p>Valor cobrado: R$ ").append(money(o.value)).append("</p>\n</body></html>\n").toString();
    }

    // --- consortium ---

    private JsonObject listBrands(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject b : catalog.brands(r.integer("Type"))) list.add(obj("Id", b.get("Id").getAsString(), "Name", b.get("Name").getAsString()));
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhuma marca disponível." : "", "ListBrands", list);
    }

    private JsonObject listModels(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : catalog.models(r.str("BrandId"))) list.add(obj("Id", m.get("Id").getAsString(), "Name", m.get("Name").getAsString()));
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhum modelo disponível." : "", "ListModels", list);
    }

    private JsonObject listProducts(StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.products()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("Type").getAsInt() != r.integer("Type")) continue;
            if (!r.str("BrandId").isEmpty() && !p.get("BrandId").getAsString().equals(r.str("BrandId"))) continue;
            if (!r.str("ModelId").isEmpty() && !p.get("ModelId").getAsString().equals(r.str("ModelId"))) continue;
            double lowest = Double.MAX_VALUE;
            for (JsonElement plan : catalog.plans()) lowest = Math.min(lowest, installment(p, plan.getAsJsonObject()));
            list.add(obj("Id", p.get("Id").getAsInt(), "Name", p.get("Name").getAsString(),
                    "TypeService", p.get("TypeService").getAsString(), "URLImageLarge", "", "URLImageSmall", "",
                    "Value", p.get("Value").getAsDouble(), "ValueInstallment", lowest));
        }
        return obj("Status", true, "Message", list.size() == 0 ? "Nenhum produto disponível." : "", "ListProducts", list);
    }

    private JsonObject listPlans(StubServer.Req r) {
        JsonObject product = catalog.product(r.integer("ProductId"));
        if (product == null) return fail("Produto não encontrado.");
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.plans()) {
            JsonObject plan = e.getAsJsonObject();
            list.add(obj("Id", plan.get("Id").getAsInt(), "Deadline", plan.get("Deadline").getAsInt(),
                    "ParticipantQuantity", plan.get("ParticipantQuantity").getAsInt(),
                    "ValueInstallment", installment(product, plan)));
        }
        return obj("Status", true, "Message", "", "ListPlans", list);
    }

    private static double installment(JsonObject product, JsonObject plan) {
        double total = product.get("Value").getAsDouble() * (1 + plan.get("AdminFee").getAsDouble());
        return cents(total / plan.get("Deadline").getAsInt()) / 100.0;
    }

    private JsonObject getClientData(StubServer.Req r) {
        String document = r.digits("Document");
        // The document tells a company from a person: the app sends the proposal's TypePerson ("J")
        // also for the partner's CPF.
        boolean company = document.length() == 14;
        JsonObject client = catalog.client(document, company);
        if (client == null) return fail("Documento não encontrado.");
        return obj("Status", true, "Message", "", "Name", client.get("Name").getAsString(),
                "Birthdate", client.get("Birthdate").getAsString(), "Gender", client.get("Gender").getAsString());
    }

    private JsonObject searchCep(StubServer.Req r) {
        JsonObject cep = catalog.cep(r.digits("CEP"));
        if (cep == null) return fail("CEP não encontrado.");
        return obj("Status", true, "Message", "", "Address", cep.get("logradouro").getAsString(),
                "Neighborhood", cep.get("bairro").getAsString(), "City", cep.get("localidade").getAsString(),
                "State", cep.get("uf").getAsString());
    }

    private JsonObject sendProposal(User user, StubServer.Req r, String base) {
        JsonObject pinError = checkPin(user, r);
        if (pinError != null) return pinError;
        JsonObject product = catalog.product(r.integer("ProductId"));
        if (product == null) return fail("Produto não encontrado.");
        JsonObject plan = catalog.plan(r.integer("PlanId"));
        if (plan == null) return fail("Plano não encontrado.");
        boolean company = r.str("TypePerson").equalsIgnoreCase("J");
        String document = r.digits(company ? "CompanyCNPJ" : "PersonCPF");
        if (document.length() != (company ? 14 : 11)) return fail(company ? "CNPJ inválido." : "CPF inválido.");
        if (r.str(company ? "CompanyName" : "PersonName").trim().isEmpty()) return fail("Informe o nome.");

        Proposal p = new Proposal();
        p.number = nextProposal++;
        p.owner = user;
        p.at = now();
        p.product = product;
        p.plan = plan;
        p.request = r;
        proposals.add(p);

        Order o = order(user, "CONSORCIO", document, 0);
        o.value = cents(product.get("Value").getAsDouble());
        o.details = "Consórcio " + product.get("Name").getAsString() + ", plano de " + plan.get("Deadline").getAsInt()
                + " meses, proposta nº " + p.number;
        o.status = "Aguardando Pagamento";
        o.url = base + "/docs/ConsorcioContratoPDF/" + p.number + ".pdf";
        return obj("Status", true, "Message", "Proposta enviada com sucesso.", "ProposalNumber", p.number,
                "ProposalContractURL", o.url);
    }

    /** The contract of a proposal as a one-page PDF, or null. */
    synchronized byte[] contractPdf(int number) {
        for (Proposal p : proposals) {
            if (p.number != number) continue;
            StubServer.Req r = p.request;
            boolean company = r.str("TypePerson").equalsIgnoreCase("J");
            List<String> lines = new ArrayList<>();
            lines.add("CONTRATO DE ADESÃO A GRUPO DE CONSÓRCIO");
            lines.add("");
            lines.add("Proposta nº " + p.number + " - " + DATE.format(p.at) + " " + HOUR.format(p.at));
            if (company) {
                lines.add("Consorciado: " + r.str("CompanyName") + " - CNPJ " + r.digits("CompanyCNPJ"));
                lines.add("Sócio: " + r.str("PartnerName") + " - CPF " + r.digits("PartnerCPF"));
                lines.add("Contato: " + r.str("CompanyEmail") + " - " + r.str("CompanyCellPhone"));
            } else {
                lines.add("Consorciado: " + r.str("PersonName") + " - CPF " + r.digits("PersonCPF"));
                lines.add("Nascimento: " + r.str("PersonBirthdate") + " - RG " + r.str("PersonRG"));
                lines.add("Contato: " + r.str("PersonEmail") + " - " + r.str("PersonCellPhone"));
            }
            lines.add("Endereço: " + r.str("AddressStreet") + ", " + r.str("AddressNumber") + " "
                    + r.str("AddressComplement") + " - " + r.str("AddressNeighborhood") + " - " + r.str("AddressCity")
                    + "/" + r.str("AddressState") + " - CEP " + r.str("AddressCEP"));
            lines.add("");
            lines.add("Bem: " + p.product.get("Name").getAsString() + " (" + p.product.get("TypeService").getAsString() + ")");
            lines.add("Valor do crédito: R$ " + money(cents(p.product.get("Value").getAsDouble())));
            lines.add("Plano: " + p.plan.get("Deadline").getAsInt() + " meses, grupo de "
                    + p.plan.get("ParticipantQuantity").getAsInt() + " participantes");
            lines.add("Parcela mensal: R$ " + money(cents(installment(p.product, p.plan))));
            lines.add("Pagamento da primeira parcela por boleto bancário.");
            return Pdf.page(lines);
        }
        return null;
    }

    // --- helpers ---

    private JsonObject checkPin(User user, StubServer.Req r) {
        if (user.pin == null) return fail("PIN não cadastrado.");
        if (!user.pin.equals(r.str("pin"))) return fail("PIN inválido.");
        return null;
    }

    private User userByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The [initialDate, finalDate] of a DateRequest, or null when missing, malformed or reversed. */
    private static LocalDate[] range(StubServer.Req r) {
        try {
            LocalDate from = LocalDate.parse(r.str("initialDate").trim(), DATE);
            LocalDate to = LocalDate.parse(r.str("finalDate").trim(), DATE);
            return to.isBefore(from) ? null : new LocalDate[] {from, to};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean inRange(LocalDateTime at, LocalDate[] range) {
        LocalDate day = at.toLocalDate();
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    /** The price in a value label such as "20", "20.00", "R$ 20,00" or "50 (Turbo)"; 0 when none. */
    private static double parse(String label) {
        try {
            return Double.parseDouble(label.replaceAll("\\(.*?\\)", "").replace("R$", "").trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    static long cents(double value) {
        return Math.round(value * 100);
    }

    static String money(long cents) {
        return String.format(Locale.US, "%.2f", cents / 100.0);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject ok(String message) {
        return obj("Status", true, "Message", message);
    }

    static JsonObject fail(String message) {
        return obj("Status", false, "Message", message);
    }

    /** A JSON object from key/value pairs; a null value is written as "". */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else o.addProperty(key, value == null ? "" : value.toString());
        }
        return o;
    }
}
