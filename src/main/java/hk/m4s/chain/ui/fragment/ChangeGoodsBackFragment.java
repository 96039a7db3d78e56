/*
 * Image-attachment grid for a goods return or exchange form, holding up to three uploaded images
 * in imgs. Tapping the trailing add cell opens a source dialog, and tapping an image asks to
 * remove it. The handler receives a list of picked images in a Message, uploads the first one to
 * object storage and, on status 200, appends its resulting URL to imgs and refreshes the grid.
 */
package hk.m4s.chain.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class ChangeGoodsBackFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Context context;
    private LayoutInflater inflater;
    private InnerGridView gv;
    private GridViewAdapter gvAdapter;
    /**
     * Both the grid adapter and the upload callback share this list. Its size decides whether a
     * tap hits an image or the add cell.
     */
    private List<ImageModle> imgs = new ArrayList<>();
    private ArrayList<TImage> imgList;
    private static final int SCALE = 5;
    public static final int IMAGE_SELECT = 2;
    public static final int IMAGE_CAPTURE = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_goods, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        context = getActivity();
        inflater = LayoutInflater.from(context);
        gv = (InnerGridView) getActivity().findViewById(R.id.noScrollgridview);
        // The adapter is built on imgs and then given the same list through setList, so later
        // changes need only another setList call.
        gvAdapter = new GridViewAdapter(getActivity(), imgs, "2");
        gv.setOnItemClickListener(this);
        gv.setAdapter(gvAdapter);
        gvAdapter.setList(imgs);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Positions 0 to size-1 are images, so a position equal to the count is the add cell after
        // them. For example, with two images, position 2 is the add cell.
        if (position == getDataSize()) {//点击“+”
            // The limit is three images. Only the add cell checks it, so deletions free a slot
            // again.
            if (imgs.size() == 3) {
                ToastUtil.toast(context, "最大允许3张");
            } else {
                CustomerAlertDialog.showAlertDialog(getActivity(), false, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog's item index is zero-based. Adding one maps the three options
                        // to cases 1, 2 and 3, and each of those cases dismisses the dialog.
                        switch (which + 1) {
                            case 1:
                                dialog.dismiss();
                                break;
                            case 2:
                                imgs.size();
                                dialog.dismiss();
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        } else {//点击图片
            CustomerAlertDialog.showAlertDialog(getActivity(), "提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The final position captured at tap time is used here. It stays valid only
                    // because the list cannot change while the modal dialog is open.
                    imgs.remove(position);
                    gvAdapter.setList(imgs);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private int getDataSize() {
        // Both branches return imgs.size(), so an empty list gives 0.
        return imgs.size() == 0 ? 0 : imgs.size();
    }

    /**
     * Expects msg.obj to hold an ArrayList of TImage. A null object is ignored, and an empty list
     * would throw on get(0). Only the first image in the list is uploaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgList = (ArrayList<TImage>) msg.obj;
            if(imgList!=null){
                new UploadHelper().asyncPutObjectFromLocalFile(context, "http://oss-cn-beijing.aliyuncs.com","logo", imgList.get(0).getCompressPath()  , new UploadCallback<Integer>() {
                    @Override
                    public void onRequestBefore() {
                        UeDialog.showprogressDialog(context, "", "上传中...", false);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, String message, int code) {
                        UeDialog.hideProgress();
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, Integer result) {
                        UeDialog.hideProgress();
                        // Only an HTTP 200 result adds an image. Other results just close the
                        // progress dialog with no toast, unlike onError.
                        if (result == 200) {
                            // The public URL is built from the uploaded object's key under a fixed
                            // base.
                            String url = "https://media-bucket.example/" + request.getObjectKey();
                            ImageModle img = new ImageModle();
                            img.setUrl(url);
                            imgs.add(img);
                            if (imgs!=null) {
                                // Resetting the adapter before setList redraws the whole grid, so
                                // the add cell moves after the new image.
                                gv.setAdapter(gvAdapter);
                                gvAdapter.setList(imgs);
                            }
                        }
                    }

                    @Override
                    public void onError(PutObjectRequest request, int code, Exception e) {
                        UeDialog.hideProgress();
                        ToastUtil.toast(context, "上传失败");
                    }
                });
            }
        }
    };

}
