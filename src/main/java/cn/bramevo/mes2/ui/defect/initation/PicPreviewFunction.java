package cn.bramevo.mes2.ui.defect.initation;

import cn.bramevo.mes2.bean.PicPreviewBean;
import cn.bramevo.mes2.model.PicShowModel;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Maps a picture model to a preview bean: local pictures use the compressed path,
 * network pictures use their url.
 */
class PicPreviewFunction implements Function<PicShowModel, Stream< PicPreviewBean >> {

    final DefectInitiationEditActivity activity;
    PicPreviewFunction(DefectInitiationEditActivity act){
        activity = act;
    }

    @Override
    public Stream< PicPreviewBean > apply(PicShowModel model) {
        // Type 0 reads the local media's compressed path, and every other type reads the net
        // media's url. The model must carry the media that matches its type.
        if (model.getType() == 0) {
            PicPreviewBean bean = new PicPreviewBean();
            bean.setUrl(model.getLocalMedia().getCompressPath());
            // Each model always yields exactly one bean.
            return Stream.of(bean);
        } else {
            PicPreviewBean bean = new PicPreviewBean();
            bean.setUrl(model.getNetMedia().getUrl());
            return Stream.of(bean);

        }
    }
}
