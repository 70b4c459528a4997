/*
 * Pairs one main evaluation with sub-entries; subdata starts as an empty list ready for adds.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.ArrayList;
import java.util.List;

public class ArgComment {

    public ArgCommentMain maindata;
    public List<ArgCommentSub> subdata = new ArrayList<>();

}
