/*
 * Holds a SimpleUserBean in LiveData for screens to observe. updateUser uses postValue, so it may
 * run off the main thread; observers receive the value on the main thread.
 */
package cn.bramevo.mes2.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.bramevo.mes2.bean.SimpleUserBean;

public class MainViewModel extends ViewModel {

    private MutableLiveData<SimpleUserBean> user = new MutableLiveData<>();

    public void updateUser(SimpleUserBean data) {
        user.postValue(data);
    }

    public LiveData<SimpleUserBean> getUser() {
        return user;
    }
}
