/*
 * Holds a form record whose nested variable object carries the material submission entry that
 * getVariables returns.
 */
package cn.bramevo.mes2.bean;

import cn.bramevo.mes2.ui.material.receive.MaterialSubmitEntry;

public class MaterialReceiveFormBean {
    private String id;
    private OutVariable variable;

    public MaterialSubmitEntry getVariables() {
        return variable.variables;
    }

    public static class OutVariable {
        private MaterialSubmitEntry variables;
    }
}
