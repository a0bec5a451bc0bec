/*
 * Registers handlers for recruitment requests on the shared server and keeps recruitments,
 * applications and worker wishes in the server's store, which every handler changes in place.
 * Recruitment status is 10 while open, 30 once its end time has passed and 40 when cancelled; the
 * change to 30 happens only inside the recruit lookup, so the list handlers call that lookup
 * before they read a status. Application status is 0 when applied or matched, 10 when taken on, 20
 * when refused and 40 when ended or withdrawn. Matching runs from both sides. Creating a
 * recruitment matches every worker whose wish fits, while starting a wish matches only the first
 * fitting recruitment and then sets the wish to 20 so no further matches follow. Each match or
 * answer creates or updates an application and pushes a code with the recruitment number to the
 * users involved.
 */
package backend;

import com.dorrivan.lws.model.JobRecruitDetailModel;
import com.dorrivan.lws.model.JobRecruitModel;
import com.dorrivan.lws.model.RecruitApplyStatusModel;
import com.dorrivan.lws.model.RecruitOrderMatchModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkerModel;
import com.dorrivan.lws.model.order.OrderTaskSetWorkersModel;
import com.dorrivan.lws.model.recruit.CreateRecruitModel;
import com.dorrivan.lws.model.recruit.RecruitApplyModel;
import com.dorrivan.lws.model.recruit.RecruitMatchingModel;
import com.dorrivan.lws.model.recruit.RecruitNoModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerDetailModel;
import com.dorrivan.lws.model.recruit.RecruitWorkerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer.Call;
import backend.BackendServer.Fail;
import backend.Store.Apply;
import backend.Store.Recruit;
import backend.Store.User;
import backend.Store.Wish;

/**
 * Backend stand-in, recruitment: the employer posts, follows, cancels, invites workers and takes
 * on or refuses applicants; a worker states wishes and is matched with an open recruitment of
 * those jobs in the city, or withdraws. Matches and answers are pushed over the socket.
 */
final class RecruitApi {

    /**
     * Pushed: a match (to both sides, orderType 2), an applicant taken on, an application ended.
     */
    private static final int MATCHED = 24300, TAKEN_ON = 24301, ENDED = 24302;

    private final BackendServer server;
    private final Store store;

    RecruitApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.on("POST recruit/order/user/create", this::create);
        server.on("GET recruit/order/user/info", c -> detail(readable(c), c.me()));
        server.on("GET recruit/order/user/page", this::myRecruits);
        server.on("POST recruit/order/user/cancel", this::cancel);
        server.on("GET recruit/apply/user/page", this::applicants);
        server.on("POST recruit/apply/user/status", this::answer);
        server.on("POST recruit/worker/type/page", this::workers);
        server.on("POST recruit/apply/user/addWorker", c -> {
            OrderTaskSetWorkerModel body = c.body(OrderTaskSetWorkerModel.class);
            invite(mine(c, body.orderNo), body.workerId);
            return null;
        });
        server.on("POST recruit/apply/user/addWorkerList", this::inviteAll);
        server.on("GET recruit/worker/info", this::wishes);
        server.on("POST recruit/order/worker/start", this::startMatching);
        server.on("POST recruit/order/worker/stop", this::stopMatching);
        server.on("GET recruit/order/worker/processing", this::processing);
        server.on("GET recruit/order/worker/info", c -> detail(recruit(c.q("recruitNo")), c.me()));
        server.on("GET recruit/order/worker/info/public", c -> detail(recruit(c.q("recruitNo")), null));
        server.on("POST recruit/apply/worker/cancel", this::withdraw);
        server.on("GET recruit/order/worker/page/simple", this::openRecruits);
    }

    private Recruit recruit(String no) {
        Recruit recruit = no == null ? null : store.recruits.get(no);
        if (recruit == null) {
            throw new Fail("招工信息不存在");
        }
        if (recruit.status == 10 && Long.parseLong(recruit.endTime) > 1000 && System.currentTimeMillis() > Long.parseLong(recruit.endTime)) {
            recruit.status = 30;
        }
        return recruit;
    }

    private Recruit mine(Call c, String no) {
        Recruit recruit = recruit(no);
        if (!recruit.employerId.equals(c.me().id)) {
            throw new Fail("招工信息不存在");
        }
        return recruit;
    }

    /**
     * The employer's recruitment, also readable by the workers on it.
     */
    private Recruit readable(Call c) {
        Recruit recruit = recruit(c.q("recruitNo"));
        return latestApply(recruit, c.me()) != null ? recruit : mine(c, recruit.no);
    }

    private Apply latestApply(Recruit recruit, User worker) {
        Apply latest = null;
        for (Apply apply : store.applies.values()) {
            if (worker != null && apply.recruitNo.equals(recruit.no) && apply.workerId.equals(worker.id)) {
                latest = apply;
            }
        }
        return latest;
    }

    private int count(Recruit recruit, int status) {
        int count = 0;
        for (Apply apply : store.applies.values()) {
            if (apply.recruitNo.equals(recruit.no) && apply.status == status) {
                count++;
            }
        }
        return count;
    }

    private void push(String userId, int code, Recruit recruit) {
        server.push(userId, code, recruit.no, 2);
    }

    private Object create(Call c) {
        CreateRecruitModel body = c.body(CreateRecruitModel.class);
        User user = c.me();
        if (user.isReal != 1) {
            throw new Fail("请先实名认证");
        }
        Store.Kind kind = store.recruitType(body.typeId);
        if (kind == null || kind.child != null) {
            throw new Fail("未选择工种");
        }
        if (store.areaPath(body.areaId).size() != 3) {
            throw new Fail("该区域暂未开通服务");
        }
        if (body.addr == null || body.addr.trim().isEmpty()) {
            throw new Fail("请输入工作地址");
        }
        if (body.ageLow > body.ageHigh && body.ageHigh > 0) {
            throw new Fail("年龄范围有误");
        }
        Recruit recruit = new Recruit();
        recruit.no = store.serial("RC");
        recruit.employerId = user.id;
        recruit.typeId = body.typeId;
        recruit.areaId = body.areaId;
        recruit.addr = body.addr.trim();
        recruit.lat = body.lat;
        recruit.lon = body.lon;
        recruit.ageLow = body.ageLow;
        recruit.ageHigh = body.ageHigh;
        recruit.gender = body.gender;
        recruit.salary = body.salary;
        recruit.num = body.num;
        recruit.matchType = body.matchType;
        recruit.startTime = time(body.startTime);
        recruit.endTime = time(body.endTime);
        recruit.created = System.currentTimeMillis();
        store.recruits.put(recruit.no, recruit);
        for (User worker : store.users.values()) {
            if (fits(worker, recruit)) {
                match(worker, recruit);
            }
        }
        return recruit.no;
    }

    /**
     * Times are millisecond strings; 1000 or less means "any".
     */
    private static String time(String value) {
        return value != null && value.matches("\\d+") ? value : "1000";
    }

    private JobRecruitDetailModel detail(Recruit recruit, User viewer) {
        JobRecruitDetailModel model = new JobRecruitDetailModel();
        model.recruitNo = recruit.no;
        model.userId = recruit.employerId;
        model.typeId = recruit.typeId;
        model.typeName = store.recruitType(recruit.typeId).name;
        model.workAddr = recruit.addr;
        model.workAreaId = recruit.areaId;
        model.workCityId = recruit.areaId / 100 * 100;
        model.workProvinceId = recruit.areaId / 10000 * 10000;
        model.workLat = recruit.lat;
        model.workLon = recruit.lon;
        model.detailAgeLow = recruit.ageLow;
        model.detailAgeHigh = recruit.ageHigh;
        model.detailGender = recruit.gender;
        model.detailSalary = recruit.salary;
        model.startTime = recruit.startTime;
        model.endTime = recruit.endTime;
        model.gmtCreate = String.valueOf(recruit.created);
        model.matchType = recruit.matchType;
        model.recruitNum = recruit.num;
        model.recruitApply = count(recruit, 0);
        model.recruitEnroll = count(recruit, 10);
        model.recruitStatus = recruit.status;
        Apply apply = latestApply(recruit, viewer);
        if (apply != null) {
            model.applyNo = apply.no;
            model.applyStatus = apply.status;
            model.phone = apply.status == 10 ? store.users.get(recruit.employerId).phone : null;
        }
        return model;
    }

    private JobRecruitModel row(Recruit recruit) {
        JobRecruitModel row = new JobRecruitModel();
        row.recruitNo = recruit.no;
        row.typeName = store.recruitType(recruit.typeId).name;
        row.addr = store.areaName(recruit.areaId, 1) + store.areaName(recruit.areaId, 2) + recruit.addr;
        row.ageLow = recruit.ageLow;
        row.ageHigh = recruit.ageHigh;
        row.gender = recruit.gender;
        row.num = recruit.num;
        row.salary = (int) recruit.salary;
        row.status = recruit.status;
        row.apply = count(recruit, 0);
        row.enroll = count(recruit, 10);
        return row;
    }

    /**
     * The employer's recruitments; filters 10 matching, 20 ended, 30 cancelled, others all.
     */
    private Object myRecruits(Call c) {
        int filter = c.qi("status");
        List<JobRecruitModel> rows = new ArrayList<>();
        for (Recruit recruit : new ArrayList<>(store.recruits.values())) {
            int status = recruit(recruit.no).status;
            if (recruit.employerId.equals(c.me().id) && (filter == 10 && status == 10 || filter == 20 && status == 30
                    || filter == 30 && status == 40 || filter != 10 && filter != 20 && filter != 30)) {
                rows.add(0, row(recruit));
            }
        }
        return c.pageModel(rows);
    }

    /**
     * Open recruitments of the city (all cities for 0), newest first.
     */
    private Object openRecruits(Call c) {
        List<JobRecruitModel> rows = new ArrayList<>();
        for (Recruit recruit : new ArrayList<>(store.recruits.values())) {
            if (recruit(recruit.no).status == 10 && (c.qi("cityId") == 0 || recruit.areaId / 100 == c.qi("cityId") / 100)) {
                rows.add(0, row(recruit));
            }
        }
        return c.pageModel(rows);
    }

    private Object cancel(Call c) {
        Recruit recruit = mine(c, c.body(RecruitNoModel.class).recruitNo);
        if (recruit.status == 40) {
            throw new Fail("该招工已取消");
        }
        recruit.status = 40;
        for (Apply apply : store.applies.values()) {
            if (apply.recruitNo.equals(recruit.no) && (apply.status == 0 || apply.status == 10)) {
                apply.status = 40;
                push(apply.workerId, ENDED, recruit);
            }
        }
        return null;
    }

    /**
     * Applicants on a tab: 1 taken on, 2 applied or matched, 3 refused.
     */
    private Object applicants(Call c) {
        Recruit recruit = mine(c, c.q("recruitNo"));
        int status = c.qi("status") == 1 ? 10 : c.qi("status") == 3 ? 20 : 0;
        List<RecruitApplyModel> rows = new ArrayList<>();
        for (Apply apply : store.applies.values()) {
            if (apply.recruitNo.equals(recruit.no) && apply.status == status) {
                User worker = store.users.get(apply.workerId);
                RecruitApplyModel row = new RecruitApplyModel();
                row.applyNo = apply.no;
                row.status = apply.status;
                row.name = worker.nickName;
                row.avatar = server.fileUrl(worker.avatar);
                row.phone = worker.phone;
                row.isWorkAuth = worker.authStatus == 10 ? 1 : 0;
                row.workerAuthImage = server.fileUrl(worker.authImage);
                row.workCreditScore = worker.credit;
                row.workerEntryTime = Store.years(worker);
                rows.add(row);
            }
        }
        return c.pageModel(rows);
    }

    private void checkRoom(Recruit recruit) {
        if (recruit.status != 10) {
            throw new Fail("该招工已结束");
        }
        if (recruit.num > 0 && count(recruit, 10) >= recruit.num) {
            throw new Fail("招工人数已满");
        }
    }

    /**
     * The employer takes on (10) or refuses (20) an applicant.
     */
    private Object answer(Call c) {
        RecruitApplyStatusModel body = c.body(RecruitApplyStatusModel.class);
        Apply apply = body.applyNo == null ? null : store.applies.get(body.applyNo);
        if (apply == null) {
            throw new Fail("申请不存在");
        }
        Recruit recruit = mine(c, apply.recruitNo);
        if (apply.status != 0) {
            throw new Fail("该申请已处理");
        }
        if (body.status == 10) {
            checkRoom(recruit);
        }
        apply.status = body.status == 10 ? 10 : 20;
        push(apply.workerId, apply.status == 10 ? TAKEN_ON : ENDED, recruit);
        return null;
    }

    private static boolean wants(Wish wish, int typeId) {
        for (int id : wish.typeIds) {
            if (id == typeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Workers matching for this job in the city.
     */
    private Object workers(Call c) {
        RecruitWorkerModel body = c.body(RecruitWorkerModel.class);
        List<RecruitWorkerDetailModel> rows = new ArrayList<>();
        for (User worker : store.users.values()) {
            Wish wish = worker.wish;
            if (worker != c.me() && wish != null && wish.status == 10 && wants(wish, body.typeId)
                    && (body.areaId == 0 || wish.areaId / 100 == body.areaId / 100)) {
                RecruitWorkerDetailModel row = new RecruitWorkerDetailModel();
                row.workerId = worker.id;
                row.workerName = worker.nickName;
                row.workerAvatar = server.fileUrl(worker.avatar);
                row.isWorkAuth = worker.authStatus == 10 ? 1 : 0;
                row.workerEntryTime = Store.years(worker);
                row.detailSalary = wish.salaryLow;
                row.startTime = wish.startTime;
                row.endTime = wish.endTime;
                row.provinceId = wish.areaId / 10000 * 10000;
                row.city = store.areaName(wish.areaId, 1);
                row.area = store.areaName(wish.areaId, 2);
                rows.add(row);
            }
        }
        UniversalPageModel<RecruitWorkerDetailModel> page = new UniversalPageModel<>();
        page.page = body.page == null ? rows : BackendServer.slice(rows, body.page.pageNo, body.page.pageSize);
        page.totalCount = rows.size();
        return page;
    }

    /**
     * The employer takes a worker on directly.
     */
    private void invite(Recruit recruit, String workerId) {
        User worker = workerId == null ? null : store.users.get(workerId);
        if (worker == null || worker.id.equals(recruit.employerId)) {
            throw new Fail("该师傅不存在");
        }
        Apply last = latestApply(recruit, worker);
        if (last != null && (last.status == 0 || last.status == 10)) {
            throw new Fail("该师傅已在名单中");
        }
        checkRoom(recruit);
        newApply(recruit, worker).status = 10;
        push(worker.id, TAKEN_ON, recruit);
    }

    private Object inviteAll(Call c) {
        OrderTaskSetWorkersModel body = c.body(OrderTaskSetWorkersModel.class);
        Recruit recruit = mine(c, body.orderNo);
        if (body.workerId == null || body.workerId.isEmpty()) {
            throw new Fail("请选择师傅");
        }
        for (String workerId : body.workerId) {
            invite(recruit, workerId);
        }
        return null;
    }

    private Apply newApply(Recruit recruit, User worker) {
        Apply apply = new Apply();
        apply.no = store.serial("AP");
        apply.recruitNo = recruit.no;
        apply.workerId = worker.id;
        apply.time = System.currentTimeMillis();
        store.applies.put(apply.no, apply);
        return apply;
    }

    /**
     * A worker still matching fits an open recruitment of one of the wished jobs, in the city,
     * paying at least the lowest pay (or unstated), that the worker is not on yet.
     */
    private boolean fits(User worker, Recruit recruit) {
        Wish wish = worker.wish;
        return wish != null && wish.status == 10 && recruit.status == 10 && wants(wish, recruit.typeId)
                && !worker.id.equals(recruit.employerId) && wish.areaId / 100 == recruit.areaId / 100
                && (recruit.salary == 0 || recruit.salary >= wish.salaryLow) && latestApply(recruit, worker) == null;
    }

    private void match(User worker, Recruit recruit) {
        newApply(recruit, worker);
        worker.wish.status = 20;
        push(worker.id, MATCHED, recruit);
        push(recruit.employerId, MATCHED, recruit);
    }

    private Object wishes(Call c) {
        Wish wish = c.me().wish;
        RecruitMatchingModel model = new RecruitMatchingModel();
        if (wish != null) {
            model.status = wish.status;
            model.typeIdList = wish.typeIds;
            model.detailSalary = wish.salaryLow;
            model.startTime = wish.startTime;
            model.endTime = wish.endTime;
        }
        return model;
    }

    /**
     * The worker's wishes; an open recruitment that fits is matched at once and its number
     * returned.
     */
    private Object startMatching(Call c) {
        RecruitOrderMatchModel body = c.body(RecruitOrderMatchModel.class);
        User worker = c.me();
        if (worker.isReal != 1) {
            throw new Fail("请先实名认证");
        }
        if (body.typeId == null || body.typeId.length == 0) {
            throw new Fail("未选择工种");
        }
        if (body.typeId.length > 3) {
            throw new Fail("最多选3种");
        }
        for (int id : body.typeId) {
            if (store.recruitType(id) == null || store.recruitType(id).child != null) {
                throw new Fail("未选择工种");
            }
        }
        if (body.salaryLow <= 0) {
            throw new Fail("最低出工费不能小于0.01");
        }
        Wish wish = new Wish();
        wish.typeIds = body.typeId;
        wish.salaryLow = body.salaryLow;
        wish.startTime = time(body.startTime);
        wish.endTime = time(body.endTime);
        wish.areaId = body.areaId;
        wish.lat = body.lat;
        wish.lon = body.lon;
        wish.status = 10;
        worker.wish = wish;
        for (Recruit recruit : new ArrayList<>(store.recruits.values())) {
            recruit(recruit.no);
            if (fits(worker, recruit)) {
                match(worker, recruit);
                return recruit.no;
            }
        }
        return null;
    }

    private Object stopMatching(Call c) {
        Wish wish = c.me().wish;
        if (wish == null || wish.status != 10) {
            throw new Fail("没有正在匹配的订单");
        }
        wish.status = 0;
        return null;
    }

    /**
     * The worker's latest live application on a recruitment still matching.
     */
    private Object processing(Call c) {
        List<Apply> applies = new ArrayList<>(store.applies.values());
        Collections.reverse(applies);
        for (Apply apply : applies) {
            if (apply.workerId.equals(c.me().id) && (apply.status == 0 || apply.status == 10)
                    && recruit(apply.recruitNo).status == 10) {
                return detail(recruit(apply.recruitNo), c.me());
            }
        }
        return null;
    }

    private Object withdraw(Call c) {
        RecruitApplyStatusModel body = c.body(RecruitApplyStatusModel.class);
        Apply apply = body.applyNo == null ? null : store.applies.get(body.applyNo);
        if (apply == null || !apply.workerId.equals(c.me().id)) {
            throw new Fail("申请不存在");
        }
        if (apply.status != 0 && apply.status != 10) {
            throw new Fail("该订单已取消");
        }
        apply.status = 40;
        return null;
    }
}
