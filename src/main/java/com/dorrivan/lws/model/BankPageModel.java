package com.dorrivan.lws.model;

import java.util.List;

/**
 * A page of bank cards.
 */
public class BankPageModel {

    public List<BankModel> page;

    public List<BankModel> getPage() {
        return page;
    }
}
