/*
 * Serializable data holder nested three levels deep: the outer object keeps four values, one of
 * them an ExpressBean, which keeps a list of ExpressInfoBean entries, each with a station string
 * and a time string. All accessors just store and return fields, with no checks, so every field
 * stays null until its setter runs, and a list is handed back as the same instance it was set
 * with.
 */
package hk.m4s.chain.ui.model;

import java.io.Serializable;
import java.util.List;

public class SmSModel implements Serializable {
    private String encoding;
    private ExpressBean express;
    private String expressageNumber;
    private String logisticsName;

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public String getExpressageNumber() {
        return expressageNumber;
    }

    public void setExpressageNumber(String expressageNumber) {
        this.expressageNumber = expressageNumber;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }


    public static class ExpressBean implements Serializable {
        /**
         * Null until set, so a caller walking the entries must check for null as well as for an
         * empty list.
         */
        private List<ExpressInfoBean> express_info;

        public List<ExpressInfoBean> getExpress_info() {
            return express_info;
        }

        public void setExpress_info(List<ExpressInfoBean> express_info) {
            this.express_info = express_info;
        }

        public static class ExpressInfoBean implements Serializable {
            /**
             * The fields are capitalised, unlike their getters and setters, so mapping by field
             * and mapping by accessor see different property names.
             */
            private String AcceptStation;
            private String AcceptTime;


            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                AcceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                AcceptTime = acceptTime;
            }
        }
    }
}
