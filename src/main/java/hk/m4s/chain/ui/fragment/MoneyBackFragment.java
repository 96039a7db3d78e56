/*
 * Lets the user attach up to three images in a grid backed by the list imgs. After
 * onActivityCreated runs initView, taps on the grid go to onItemClick. The cell whose index equals
 * the list size starts the add path, and any other cell asks to confirm removing that image. The
 * handler takes a list of TImage from a Message, uploads the first one's compressed file through
 * UploadHelper, and on a 200 result appends an ImageModle with the built URL and refreshes the
 * grid. imgs, gv and gvAdapter are shared by all of these paths, so initView has to run before a
 * tap or an upload arrives.
 */
package hk.m4s.chain.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jph.takephoto.model.TImage;

import dalrevel.utils.ToastUtil;
import dalrevel.view.CustomerAlertDialog;
import dalrevel.view.InnerGridView;
import dalrevel.view.UeDialog;
import dalrevel.zanetwork.core.UploadCallback;
import dalrevel.zanetwork.core.UploadHelper;

import hk.m4s.chain.R;
import hk.m4s.chain.ui.adapter.GridViewAdapter;
import hk.m4s.chain.ui.model.ImageModle;

import java.util.ArrayList;
import java.util.List;

public class MoneyBackFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Backing list for the grid. The same instance is handed to the adapter, and each add or
     * remove below is followed by setList so the grid shows it.
     */
    private List<ImageModle> imgs=new ArrayList<>();
    private InnerGridView gv;
    private Context context;
    private GridViewAdapter gvAdapter;
    private LayoutInflater inflater;
    private static final int SCALE = 5;// 缩放比例
    private ArrayList<TImage> imgList;
    public static final int IMAGE_CAPTURE = 1;
    public static final int IMAGE_SELECT = 2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tui_money,container,false);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Runs from onActivityCreated because the grid is looked up through the activity, which needs
     * the fragment's inflated view to be in the activity's hierarchy already.
     */
    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        gv = (InnerGridView) getActivity().findViewById(R.id.noScrollgridview);
        gvAdapter = new GridViewAdapter(getActivity(), imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
    }




    /**
     * The cell at index imgs.size() is treated as the add cell. With two images, positions 0 and 1
     * are images and position 2 adds one. At exactly three images, the add cell only shows a
     * toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 处理每个item点击，我的是imageview
        if (position == getDataSize()) {// 点击图片位置为+ 0对应0张图片
            // 判断数组是否够3张
            if (imgs.size() == 3) {
                ToastUtil.toast(
                        context,
                        "最大允许3张");
            } else {
                // 添加图片
                // 选择拍照，或者图库
                CustomerAlertDialog.showAlertDialog(getActivity(), false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based index of the chosen item, so adding one maps
                        // camera, gallery and cancel to cases 1, 2 and 3.
                        switch (which+1) {
                            case 1:
                                // 相机拍照
                                dialog.dismiss();
                                break;
                            case 2:
                                // 调用图库
                                int size = imgs.size();
                                dialog.dismiss();
                                break;
                            case 3:// cancel
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
        } else {
            // 提示是否删除图片
            CustomerAlertDialog.showAlertDialog(getActivity(), "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    // position is the index captured when the cell was tapped. The list is changed
                    // in place and then passed to the adapter again so the grid redraws.
                    imgs.remove(position);// 从数组删除图片
                    gvAdapter.setList(imgs);// 刷新适配器
                    dialog.dismiss();// 隐藏
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    dialog.dismiss();// 隐藏
                }
            });

        }

    }


    /**
     * Both branches yield imgs.size(), so an empty list gives 0 and the add cell sits at position
     * 0.
     */
    private int getDataSize() {
        return imgs.size() == 0 ? 0 : imgs.size();
    }

    /**
     * Built with the no-argument constructor while the fragment is constructed, so messages are
     * handled on that thread. msg.obj is expected to be a non-empty ArrayList of TImage. A null
     * obj skips the upload, and only element 0 is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList= (ArrayList<TImage>) msg.obj;
            if(imgList!=null){
                new UploadHelper().asyncPutObjectFromLocalFile(context, "http://oss-cn-beijing.aliyuncs.com", "logo", imgList.get(0).getCompressPath(), new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        // Shown before the request starts. Each completion callback below hides it
                        // again.
                        UeDialog.showprogressDialog(context,"","上传中...",false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String error, int httpCode) {
                        // A failure only hides the dialog. It leaves imgs unchanged and, unlike
                        // onError, shows no toast.
                        UeDialog.hideProgress();
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer result) {
                        UeDialog.hideProgress();
                        // Only a result of 200 adds the image. The URL is the fixed prefix
                        // followed by the uploaded object's key, so key a.jpg gives the prefix
                        // plus a.jpg.
                        if (result==200){
                            String url="https://oss-bucket.example/"+request.getObjectKey();
                            ImageModle imageModle = new ImageModle();
                            imageModle.setUrl(url);
                            imgs.add(imageModle);
                            if (imgs!=null){
                                // Re-attaching the adapter before setList makes the grid rebind
                                // with the new number of cells.
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int httpError, Exception e) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });

            }
        }
    };

}
