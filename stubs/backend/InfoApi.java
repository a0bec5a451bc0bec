package backend;

import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.AreasCityModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.QuesAnswerModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.dorrivan.lws.model.WoCaSubItemModel;
import com.dorrivan.lws.model.WorkCategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.Store.Area;
import backend.Store.Kind;

/**
 * Backend stand-in, reference data from seed.json: work categories and types (ranked by the
 * orders in the store), recruitment types, provinces and cities, the FAQ, banners, the version,
 * and the cancel and complaint reasons.
 */
final class InfoApi {

    private final Store store;

    InfoApi(BackendServer server) {
        this.store = server.store;
        server.on("GET work/type/list", c -> {
            WorkCategoryModel all = new WorkCategoryModel();
            all.child = store.seed.workTypes;
            return Collections.singletonList(all);
        });
        server.on("GET work/type/getIndex", c -> workTypes(c.qi("level")));
        server.on("GET work/type/getLevel", c -> workTypes(c.qi("level")));
        server.on("GET work/type/getRankingList", c -> ranking());
        server.on("GET work/type/getInfo", this::workType);
        server.on("GET work/type/getChild", this::workSubTypes);
        server.on("GET recruit/type/page", this::recruitTypePage);
        server.on("GET recruit/type/list", this::recruitTypes);
        server.on("GET system/area/getProvince", c -> areas(store.seed.areas));
        server.on("GET system/area/getCity", this::cities);
        server.on("GET system/help/page", c -> help(c, ""));
        server.on("GET system/help/search", c -> help(c, c.q("search") == null ? "" : c.q("search").trim()));
        server.on("GET system/help/answer", this::answer);
        server.on("GET activity/banner", this::banners);
        server.on("GET system/setting/carousel", c -> store.seed.carousel);
        server.on("GET system/update/version", c -> store.seed.version);
        server.on("GET system/update/detail", c -> store.seed.versionDetail);
        server.on("GET order/cancel/tag", c -> store.seed.cancelTags);
        server.on("GET system/complaint/list", c -> store.seed.complaintTags);
    }

    /**
     * Level 1: the categories with their types; level 2: every type.
     */
    private List<WoCaItemModel> workTypes(int level) {
        if (level <= 1) {
            return store.seed.workTypes;
        }
        List<WoCaItemModel> types = new ArrayList<>();
        for (WoCaItemModel category : store.seed.workTypes) {
            types.addAll(category.child);
        }
        return types;
    }

    /**
     * The work categories, most ordered first.
     */
    private List<WoCaItemModel> ranking() {
        List<WoCaItemModel> types = workTypes(1);
        int[] counts = new int[types.size()];
        for (Store.Order order : store.orders.values()) {
            for (int i = 0; i < types.size(); i++) {
                if (store.categoryOf(order.typeId) == types.get(i)) {
                    counts[i]++;
                }
            }
        }
        List<WoCaItemModel> ranked = new ArrayList<>(types);
        ranked.sort((a, b) -> counts[types.indexOf(b)] - counts[types.indexOf(a)]);
        return ranked;
    }

    private Object workType(Call c) {
        for (WoCaItemModel category : store.seed.workTypes) {
            if (category.id.equals(c.q("id"))) {
                return category;
            }
            for (WoCaItemModel type : category.child) {
                if (type.id.equals(c.q("id"))) {
                    return type;
                }
            }
        }
        throw new Fail("工种不存在");
    }

    private Object workSubTypes(Call c) {
        List<WoCaSubItemModel> types = new ArrayList<>();
        for (WoCaItemModel category : store.seed.workTypes) {
            if (category.id.equals(c.q("id"))) {
                for (WoCaItemModel type : category.child) {
                    WoCaSubItemModel item = new WoCaSubItemModel();
                    item.id = type.id;
                    item.name = type.name;
                    item.image = type.image;
                    types.add(item);
                }
            }
        }
        return types;
    }

    private static GeneralOrderModel kind(Kind kind, String category) {
        GeneralOrderModel model = new GeneralOrderModel();
        model.id = kind.id;
        model.name = kind.name;
        model.typeName = category;
        // no picture of its own, so the tile shows the name
        model.showText = 1;
        return model;
    }

    /**
     * Level 1: the recruitment categories; level 2: every job.
     */
    private Object recruitTypePage(Call c) {
        List<GeneralOrderModel> kinds = new ArrayList<>();
        for (Kind category : store.seed.recruitTypes) {
            if (c.qi("level") <= 1) {
                kinds.add(kind(category, category.name));
            } else {
                for (Kind job : category.child) {
                    kinds.add(kind(job, category.name));
                }
            }
        }
        return c.pageModel(kinds);
    }

    /**
     * The jobs of a recruitment category, or of every category when none is given (0).
     */
    private Object recruitTypes(Call c) {
        Kind chosen = store.recruitType(c.qi("typeId"));
        if (chosen == null && c.qi("typeId") != 0) {
            throw new Fail("招工类型不存在");
        }
        List<GeneralOrderModel> jobs = new ArrayList<>();
        for (Kind category : chosen == null ? store.seed.recruitTypes : Collections.singletonList(chosen)) {
            for (Kind job : category.child == null ? Collections.singletonList(category) : category.child) {
                jobs.add(kind(job, category.name));
            }
        }
        return jobs;
    }

    private static List<AreasCityModel> areas(List<Area> areas) {
        List<AreasCityModel> models = new ArrayList<>();
        for (Area area : areas) {
            AreasCityModel model = new AreasCityModel();
            model.id = area.id;
            model.name = area.name;
            model.fistChar = area.fistChar;
            models.add(model);
        }
        return models;
    }

    /**
     * The cities of a province.
     */
    private Object cities(Call c) {
        List<Area> path = store.areaPath(c.qi("cityId"));
        return path.size() == 1 ? areas(path.get(0).child) : new ArrayList<AreasCityModel>();
    }

    private Object help(Call c, String search) {
        List<QuesAnswerModel> found = new ArrayList<>();
        for (QuesAnswerModel item : store.seed.help) {
            if (item.question.contains(search) || item.answer.contains(search)) {
                found.add(item);
            }
        }
        return c.pageModel(found);
    }

    private Object answer(Call c) {
        for (QuesAnswerModel item : store.seed.help) {
            if (item.id == c.qi("id")) {
                return item;
            }
        }
        throw new Fail("问题不存在");
    }

    private Object banners(Call c) {
        List<ActivityBannerModel> banners = new ArrayList<>();
        for (ActivityBannerModel banner : store.seed.banners) {
            if (banner.type == c.qi("type")) {
                banners.add(banner);
            }
        }
        return banners;
    }
}
