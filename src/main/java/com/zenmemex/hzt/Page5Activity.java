package com.zenmemex.hzt;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

// The saved list ("mylist", written by PlayerhActivity's "add"), newest first, shown like a category grid
public class Page5Activity extends Main3Activity {
	
	private SharedPreferences sp;
	
	@Override
	protected void initializeLogic() {
		sp = getSharedPreferences("mylist", Activity.MODE_PRIVATE);
		textview1.setText("My list");
		if (!sp.getString("mylist", "").equals("")) {
			listmap = new Gson().fromJson(sp.getString("mylist", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			Collections.reverse(listmap);
		}
		_show();
	}
}
