/*
 * Query holder pairing an area id and a type id with a PageModel, each exposed through a getter
 * and setter that only read or assign the field.
 */
package com.dorrivan.lws.model.recruit;

public class RecruitWorkerModel {

    public int areaId;
    public PageModel page;
    public int typeId;

    public int getAreaId() {
        return areaId;
    }

    public PageModel getPage() {
        return page;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
