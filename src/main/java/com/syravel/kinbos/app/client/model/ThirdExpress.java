/*
 * Record of a company name, an express code and a list of timeline entries, each holding a title,
 * a checked flag, context text and a time.
 */
package com.syravel.kinbos.app.client.model;

import java.util.ArrayList;
import java.util.List;

public class ThirdExpress {
    public String CompanyName;//快递公司
    public String ExpressCode;//快递单号
    public List<TimeLine> stagelog = new ArrayList<>();

    public static class TimeLine {
        public String title;
        public boolean stagecheck;
        public String stagecontext;
        public String stagetime;
    }

}
