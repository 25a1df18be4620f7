package cn.bramevo.mes2.ui.defect.initation;

import cn.bramevo.mes2.bean.PicPreviewBean;
import cn.bramevo.mes2.model.PicShowModel;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Maps a picture model to a preview bean: local pictures use the compressed path,
 * network pictures use their url.
 */
class DefectInitiationEditActivityClosure4 implements Function<PicShowModel, Stream< PicPreviewBean >> {

    final DefectInitiationEditActivity activity;
    DefectInitiationEditActivityClosure4(DefectInitiationEditActivity act){
        activity = act;
    }

    @Override
    public Stream< PicPreviewBean > apply(PicShowModel model) {
        if (model.getType() == 0) {
            PicPreviewBean bean = new PicPreviewBean();
            bean.setUrl(model.getLocalMedia().getCompressPath());
            return Stream.of(bean);
        } else {
            PicPreviewBean bean = new PicPreviewBean();
            bean.setUrl(model.getNetMedia().getUrl());
            return Stream.of(bean);

        }
    }
}
