package com.zenmemex.hzt;

// Every site of the "web" list with its lock, opened in WebviewActivity
public class Web18Activity extends LivetvchannelActivity {
	
	@Override
	protected String _title() {
		return "Web";
	}
	
	@Override
	protected String _listKey() {
		return "web";
	}
	
	@Override
	protected void _open(final String _watch) {
		liv.setClass(getApplicationContext(), WebviewActivity.class);
		liv.putExtra("watch", _watch);
		liv.putExtra("user", getIntent().getStringExtra("user"));
		startActivity(liv);
		overridePendingTransition(R.anim.fout, R.anim.fin);
	}
}
