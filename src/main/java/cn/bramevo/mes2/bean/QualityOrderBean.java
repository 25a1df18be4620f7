/*
 * Holds one quality-inspection order as parsed from data, plus the values the app fills in before
 * inspection starts. setSelectedInfo copies the request time, material, supplier and start time
 * from a chosen list row, but fills the last three only while the order has no code yet.
 * supplementary then writes those values, and the current user's name and username, into the
 * matching detail rows, so it has to run after setSelectedInfo. getDataType and getListInfo choose
 * the inspection side by the same fixed priority: own, other side, third party, arbitration.
 * ItemInfoBean describes one test item and converts its value by type and precision, and
 * InfoDetailBean is one header detail row.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.util.DateFormatManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QualityOrderBean {
    /**
     * Transient, so it is left out of serialization. Only setSelectedInfo sets it, and
     * supplementary copies it into the supplier detail row.
     */
    private transient String supplierCode;
    private transient String supplierName;
    // 检验模板编码
    private String templateCode;
    // 检验模板名称
    private String templateName;
    // 物料名称+物料编码
    private String materialName;
    private String materialCode;
    // 质检开始时间，默认当前时间
    private String analyzeTime;
    /**
     * Each of these flags counts as set only when it equals 1, and getDataType checks them in the
     * order they are declared.
     */
    private int examineType;
    private int oneself;
    private int otherSide;
    private int thirdParty;
    private int arbitration;
    // 质检单编码
    private String invoiceCode;
    // 请检时间
    private String pleaseCheckTime;
    private String qualityInspectionItem;
    private String qualityInspectionType;
    private String invoiceName;
    private List<ItemInfoBean> arbitrationList;
    private List<ItemInfoBean> oneselfList;
    private List<ItemInfoBean> otherSideList;
    private List<ItemInfoBean> thirdPartyList;
    private List<ItemInfoBean> listInfo;
    private ArrayList<InfoDetailBean> listDetail;

    /**
     * Returns a number for the first flag equal to 1, in the order own (1), other side (2), third
     * party (3), arbitration (4), or 0 when none is 1. For example, otherSide = 1 and thirdParty =
     * 1 gives 2.
     */
    public int getDataType() {
        // 判断当前单据的检验类型
        if (oneself == 1) {
            return 1;
        } else if (otherSide == 1) {
            return 2;
        } else if (thirdParty == 1) {
            return 3;
        } else if (arbitration == 1) {
            return 4;
        }
        // 未知某一种类型
        return 0;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    /**
     * Always copies the request time. Material, supplier and start time are copied only while
     * isWaitAssay holds, so an order that already has a code keeps its parsed values. An empty
     * quality time from the row is replaced by the current time, formatted with the shared
     * thread-local formatter.
     */
    public void setSelectedInfo(QualityOrderItemBean item) {
        pleaseCheckTime = item.getPleaseCheckTime();
        if (isWaitAssay()) {
            materialName = item.getMaterialName();
            materialCode = item.getMaterialCode();
            supplierCode = item.getSupplierCode();
            supplierName = item.getSupplierName();
            analyzeTime = item.getQualityTime();
            if (TextUtils.isEmpty(analyzeTime)) {
                analyzeTime = DateFormatManager.simpleDateFormatThreadLocal2.get().format(new Date());
            }
        }
    }

    /**
     * True while invoiceCode is null or empty, meaning this order has not yet been given an order
     * code.
     */
    public boolean isWaitAssay() {
        return TextUtils.isEmpty(invoiceCode);
    }

    public String getQualityCode() {
        return invoiceCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPleaseCheckTime() {
        return pleaseCheckTime;
    }

    public String getQualityTime() {
        return analyzeTime;
    }

    public void setQualityTime(String qualityTime) {
        this.analyzeTime = qualityTime;
    }

    /**
     * Returns the first non-null list, in the same priority as getDataType, and falls back to
     * listInfo. An empty but non-null list still wins over the lists after it.
     */
    public List<ItemInfoBean> getListInfo() {
        if (oneselfList != null) {
            return oneselfList;
        } else if (otherSideList != null) {
            return otherSideList;
        } else if (thirdPartyList != null) {
            return thirdPartyList;
        } else if (arbitrationList != null) {
            return arbitrationList;
        } else {
            return listInfo;
        }
    }

    public String getQualityInspectionType() {
        return qualityInspectionType;
    }

    public String getQualityInspectionItem() {
        return qualityInspectionItem;
    }

    /**
     * Fills each detail row whose name contains one of four fixed labels, testing the branches in
     * order, so a name matching several takes the first. Values go to dataValue and codes go to
     * reserved. A null or empty listDetail does nothing. Rows with an empty name or no match are
     * left unchanged, and so is the experimenter row when there is no current user.
     */
    public void supplementary() {
        if (listDetail != null && listDetail.size() > 0) {
            for (InfoDetailBean detail : listDetail) {
                String name = detail.dataName;
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains("物料名称")) {
                        detail.dataValue = materialName;
                        detail.reserved = materialCode;
                    } else if (name.contains("分析日期")) {
                        detail.dataValue = analyzeTime;
                    } else if (name.contains("实验人")) {
                        // The experimenter is the logged-in user: the name is shown, and the
                        // username is kept as the code.
                        SimpleUserBean user = AppData.mInstance().getCurrentUser();
                        if (user != null) {
                            detail.dataValue = user.getName();
                            detail.reserved = user.getUsername();
                        }
                    } else if (name.contains("客商名称")) {
                        detail.dataValue = supplierName;
                        detail.reserved = supplierCode;
                    }
                }
            }
        }
    }

    /**
     * One test item of the template. qualityExamineType selects number (1), text (2), single
     * choice (3) or multiple choice (4).
     */
    public static class ItemInfoBean {
        private int dataType;
        private String templateCode;
        private String qualityExamineName;
        private int qualityExamineType;
        // 如果是数值，可选类型是具体值，
        // 精度放到预留字段中
        private String options;
        private String decimalOptions;
        /**
         * For number items this holds the decimal precision as text. getDecimalOptions and
         * getOptions(true) fill it from decimalOptions when it is empty.
         */
        private String reserved;

        private String unit;
        // 0 表示非必填 1表示必填
        private int write;
        private int sort;
        private int synchronize;
        private int metalStates;

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public boolean isNumber() {
            return qualityExamineType == 1;
        }

        public boolean isText() {
            return qualityExamineType == 2;
        }

        public boolean isSingleSelected() {
            return qualityExamineType == 3;
        }

        public boolean isMultipleSelected() {
            return qualityExamineType == 4;
        }

        /**
         * Built on the first call by splitting decimalOptions at commas, then cached. Later
         * changes to decimalOptions do not rebuild it, and an empty decimalOptions gives an empty
         * list. For example, "A,B,C" gives three entries.
         */
        private transient ArrayList<String> list;
        public ArrayList<String> getList() {
            if (list == null) {
                list = new ArrayList<>();
                if (!TextUtils.isEmpty(decimalOptions)) {
                    String[] ops = decimalOptions.split(",");
                    for (int i = 0; i < ops.length; i++) {
                        list.add(ops[i]);
                    }
                }
            }
            return list;
        }

        /**
         * Number and text values are also kept in decimalOptions so that getOptions(false) can
         * rebuild options from them. Choice types only set options.
         */
        public void setOptions(String options) {
            if (isNumber() || isText()) {
                // 实验值对应的是decimal
                this.decimalOptions = options;
            }
            this.options = options;
        }

        /**
         * With format true, a number item reformats options using the precision parsed from
         * reserved (falling back to decimalOptions) and stores the result in both decimalOptions
         * and options. With format false, a number item rebuilds options from decimalOptions at
         * that precision, and a text item copies decimalOptions back. Choice types are left
         * unchanged in both modes, and options is returned either way.
         */
        public String getOptions(boolean format) {
            if (format) {
                if (isNumber()) {
                    if (TextUtils.isEmpty(reserved)) {
                        reserved = decimalOptions;
                    }
                    decimalOptions = StringUtils.formatDecimal(options, StringUtils.toInt(this.reserved));
                    this.options = this.decimalOptions;
                }
            } else {
                if (isNumber()) {
                    this.options = StringUtils.formatDecimal(decimalOptions, StringUtils.toInt(this.reserved));
                } else if (isText()) {
                    this.options = decimalOptions;
                }
            }
            return this.options;
        }

        public String getOptions() {
            return options;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public String getQualityExamineName() {
            return qualityExamineName;
        }

        // 1数值 2文本 3单选 4多选
        public int getQualityExamineType() {
            return qualityExamineType;
        }

        /**
         * Returns the display suffix for types 1 to 4, and an empty string for any other value.
         */
        public String getStrQualityExamineType() {
            switch (qualityExamineType) {
                case 1:
                    return "(数值)";
                case 2:
                    return "(文本)";
                case 3:
                    return "(单选项)";
                case 4:
                    return "(多选项)";
            }
            return "";
        }

        // 输入实验值的精度
        public String getDecimalOptions() {
            // Falls back to decimalOptions when reserved is empty and stores that fallback in
            // reserved, so later calls return it directly.
            if (TextUtils.isEmpty(reserved)) {
                reserved = decimalOptions;
            }
            return reserved;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isNecessary() {
            return write == 1;
        }

        public int getSynchronize() {
            return synchronize;
        }

        public int getMetalStates() {
            return metalStates;
        }
    }

    /**
     * One header detail row. supplementary in the outer class writes its dataValue and reserved
     * fields directly.
     */
    public static class InfoDetailBean {
        private String templateCode;
        private String dataName;
        private String factory;
        private String dataValue;
        private int state;

        private int write;
        private int id;
        private int sort;
        // 预留字段，用于保存客商、实验人、物料的编码
        private String reserved;

        public int getId() {
            return id;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public String getDataName() {
            return dataName;
        }

        public int getState() {
            return state;
        }

        public boolean isNecessary() {
            return write == 1;
        }

        public String getFactory() {
            return factory;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }
    }
}
