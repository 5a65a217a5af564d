/*
 * Builds a drink amount and type and saves them as a record. A three-column grid of nine fixed
 * drink types lets the user pick one. The minus, plus and quick-add buttons change waterYield
 * through setLiang, which keeps it between 0 and 50000 and mirrors it in a text view. saveRecord
 * stores the chosen type and amount through DBManager and resets the amount to zero. Leaving by
 * the back arrow returns RESULT_OK, which makes the home fragment refresh.
 */
package com.example.modeuledrinking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modeuledrinking.R;
import com.example.modeuledrinking.adapter.DrinkingTypeAdapter;
import com.example.modeuledrinking.db.DBManager;
import com.example.modeuledrinking.db.DrinkingDBInfo;
import com.example.modeuledrinking.entity.DrinkingTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class DrinkingActivity extends MyBaseActivity implements View.OnClickListener  {
    RecyclerView drinkingactivity_recyclerview;
    ImageView drinkingactivity_jian, drinkingactivity_jia;

    TextView drinkingactivity_liang;

    TextView drinkingactivity_add50, drinkingactivity_add150, drinkingactivity_add250, drinkingactivity_add350, drinkingactivity_add500;

    TextView drinkingactivity_addrecord;

    /**
     * Filled once by setType when empty, then handed to the adapter.
     */
    private List<DrinkingTypeInfo> listDrinkingType = new ArrayList<>();
    DrinkingTypeAdapter drinkingTypeAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_drinkingactivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        action_title_text.setText("我要补水");

        drinkingactivity_recyclerview = findViewById(R.id.drinkingactivity_recyclerview);
        drinkingactivity_jian = findViewById(R.id.drinkingactivity_jian);
        drinkingactivity_jia = findViewById(R.id.drinkingactivity_jia);
        drinkingactivity_liang = findViewById(R.id.drinkingactivity_liang);

        drinkingactivity_add50 = findViewById(R.id.drinkingactivity_add50);
        drinkingactivity_add150 = findViewById(R.id.drinkingactivity_add150);
        drinkingactivity_add250 = findViewById(R.id.drinkingactivity_add250);
        drinkingactivity_add350 = findViewById(R.id.drinkingactivity_add350);
        drinkingactivity_add500 = findViewById(R.id.drinkingactivity_add500);


        drinkingactivity_addrecord = findViewById(R.id.drinkingactivity_addrecord);

        listener();

        typeChooseAdapter();
    }

    private void listener(){

        drinkingactivity_jian.setOnClickListener(this);
        drinkingactivity_jia.setOnClickListener(this);

        drinkingactivity_addrecord.setOnClickListener(this);

        drinkingactivity_add50.setOnClickListener(this);
        drinkingactivity_add150.setOnClickListener(this);
        drinkingactivity_add250.setOnClickListener(this);
        drinkingactivity_add350.setOnClickListener(this);
        drinkingactivity_add500.setOnClickListener(this);
    }

    private void typeChooseAdapter() {

        drinkingactivity_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each tapped type is passed to chooseUpdata, which manages the checked state.
        drinkingTypeAdapter = new DrinkingTypeAdapter(new DrinkingTypeAdapter.OnChooseListener() {
            @Override
            public void onChooseClick(DrinkingTypeInfo drinkingTypeInfo) {
                chooseUpdata(drinkingTypeInfo);
            }
        });
        drinkingactivity_recyclerview.setAdapter(drinkingTypeAdapter);
        if(listDrinkingType.size() == 0){
            setType();
        }
        drinkingTypeAdapter.setDataList(listDrinkingType);

    }

    /**
     * Keeps exactly one type checked. The first tap checks d. Tapping a different type unchecks
     * the old one, checks the new one and resets the amount to 0. Tapping the current type again
     * changes nothing.
     */
    private void chooseUpdata(DrinkingTypeInfo d) {
        if(chooseDrinkingType == null){
            chooseDrinkingType = d;
            chooseDrinkingType.setCheck(true);
            drinkingTypeAdapter.notifyDataSetChanged();
        }else {
            if(chooseDrinkingType.getId() != d.getId()){
                chooseDrinkingType.setCheck(false);
                d.setCheck(true);
                drinkingTypeAdapter.notifyDataSetChanged();
                chooseDrinkingType = d;
                setLiang(0, 0);
            }
        }

    }

    /**
     * Null until the first pick; saveRecord refuses to save while it is null.
     */
    DrinkingTypeInfo chooseDrinkingType;

    /**
     * Current amount in ml, kept between 0 and 50000 by setLiang.
     */
    int waterYield;

    private void setType() {
        // Names and icon ids are parallel arrays indexed together, so they must stay the same
        // length and order.
        String[] s = {"白水","咖啡","牛奶","果汁","饮料","奶茶","啤酒","汤","茶"};
        int[] id = new int[]{R.mipmap.heshui_type_baishui, R.mipmap.heshui_type_kafei, R.mipmap.heshui_type_niunai,
                R.mipmap.heshui_type_guozhi, R.mipmap.heshui_type_yingliao, R.mipmap.heshui_type_naicha,
                R.mipmap.heshui_type_pijiu, R.mipmap.heshui_type_tang, R.mipmap.heshui_type_cha};
        listDrinkingType.clear();
        for (int i = 0; i < s.length; i++){
            DrinkingTypeInfo d = new DrinkingTypeInfo();
            // The index is the type's id; chooseUpdata compares ids to detect a change, and
            // saveRecord copies the id into the record.
            d.setId(i);
            d.setName(s[i]);
            d.setImage(id[i]);
            listDrinkingType.add(d);
        }
    }

    /**
     * Mode 0 sets the amount, mode 1 adds it, and mode 2 subtracts it with a floor of 0. Any
     * other mode only re-applies the cap and redraws.
     */
    private void setLiang(int mode, int amount){
        switch (mode){
            case 0:
                waterYield = amount;
                break;
            case 1:
                waterYield = waterYield + amount;
                break;
            case 2:
                waterYield = waterYield - amount;
                if(waterYield <= 0){
                    waterYield = 0;
                }
                break;
        }
        // The cap applies after every mode: 49800 plus 500 gives 50300, which is cut to 50000 with
        // a warning toast.
        if(waterYield > 50000){
            waterYield = 50000;
            toast("阁下的水量好吓人");
        }
        drinkingactivity_liang.setText(waterYield + "");
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.drinkingactivity_jian){
            setLiang(2, 1);
        }else if (view.getId() == R.id.drinkingactivity_jia){
            setLiang(1, 1);
        }else if (view.getId() == R.id.drinkingactivity_addrecord){
            saveRecord();
        }else if(view.getId() == R.id.drinkingactivity_add50){
            setLiang(1, 50);
        }else if(view.getId() == R.id.drinkingactivity_add150){
            setLiang(1, 150);
        }else if(view.getId() == R.id.drinkingactivity_add250){
            setLiang(1, 250);
        }else if(view.getId() == R.id.drinkingactivity_add350){
            setLiang(1, 350);
        }else if(view.getId() == R.id.drinkingactivity_add500){
            setLiang(1, 500);
        }
    }

    private void saveRecord(){
        // mLastClick comes from MyBaseActivity. Save taps within 2000 ms of the last accepted one
        // are ignored, and a tap that then fails validation still starts that window.
        if ((System.currentTimeMillis() - mLastClick) <= 2000) {
            return;
        }
        mLastClick = System.currentTimeMillis();

        if(chooseDrinkingType == null){
            toast("请选择补水类型");
        }else{
            if(waterYield == 0){
                toast("补水量必须大于0");
            }else{
                DrinkingDBInfo d = new DrinkingDBInfo();
                // The record's id is set to the chosen type's index, 0 to 8.
                d.setId(chooseDrinkingType.getId());
                d.setImageId(chooseDrinkingType.getImage());
                d.setName(chooseDrinkingType.getName());
                // Stored as a string; FirstPageFragment parses it back with Integer.parseInt.
                d.setWaterYield(waterYield + "");
                DBManager.getDbManager().addDrinking(d);
                toast("本次记录保存成功！");
                // Resets the amount so the same entry is not saved again by a later tap.
                setLiang(0, 0);
            }
        }

    }

    @Override
    public void onFinish() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
