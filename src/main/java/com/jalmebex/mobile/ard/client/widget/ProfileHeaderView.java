/*
 * A header card with three caption-and-amount pairs, filled from a CashInfo. The constructors
 * inflate the layout into this view and look up the caption, amount and third-pair container
 * views. setCash then picks the three captions by the info's type and writes all three amounts.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.lay.CashInfo;

public class ProfileHeaderView extends LinearLayout  {
	/**
	 * Compared against CashInfo.getType in setCash.
	 */
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	public static final int TYPE_FOUR = 4;
	public static final int TYPE_FIVE = 5;

	private LinearLayout mContainer;
	private TextView     tip1;
	private TextView     tip2;
	private TextView     tip3;
	private CashTextView cash1;
	private CashTextView cash2;
	private CashTextView cash3;
	private LinearLayout cashThreeContaier;
	
    private Context      mContext = null;
    
	public ProfileHeaderView( Context context) {
		super(context);
		mContext = context;
		 initControls();
	}
	
	public ProfileHeaderView( Context context,AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		 initControls();
	}
	
	private void initControls()
    {
		// With attachToRoot true, inflate returns this view, so the lookups below search its own
		// children.
		mContainer = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.profile_header_view, this,true);
		if(mContainer !=null)
		{
			cash1 = (CashTextView)mContainer.findViewById(R.id.tv_cash_1);
			cash2 = (CashTextView)mContainer.findViewById(R.id.tv_cash_2);
			cash3 = (CashTextView)mContainer.findViewById(R.id.tv_cash_3);
			
			tip1 = (TextView)mContainer.findViewById(R.id.tv_text_1);
			tip2 = (TextView)mContainer.findViewById(R.id.tv_text_2);
			tip3 = (TextView)mContainer.findViewById(R.id.tv_text_3);
			
			cashThreeContaier = (LinearLayout)mContainer.findViewById(R.id.ll_con_cash_3);
			
		}
	}
	
	public void setCash( CashInfo info)
	{
		// A type outside 1 to 5 leaves the captions as they were and only updates the amounts.
		switch( info.getType())
		{
		case TYPE_ONE:
			tip1.setText("\u8d26\u6237\u4f59\u989d(\u5143)");
			tip2.setText("\u53ef\u7528\u4f59\u989d(\u5143)");
			tip3.setText("\u51bb\u7ed3\u4f59\u989d(\u5143)");
			break;
		case TYPE_TWO:
			tip1.setText("\u5f85\u8fd8\u5229\u606f(\u5143)");
			tip2.setText("\u5728\u501f\u91d1\u989d(\u5143)");
			tip3.setText("\u7d2f\u8ba1\u501f\u6b3e(\u5143)");
			break;
		case TYPE_THREE:
			tip1.setText("\u5f85\u6536\u6536\u76ca(\u5143)");
			tip2.setText("\u5728\u6295\u91d1\u989d(\u5143)");
			tip3.setText("\u7d2f\u8ba1\u6536\u76ca(\u5143)");
			break;
		case TYPE_FOUR:
			tip1.setText("\u603b\u8d44\u4ea7(\u5143)");
			tip2.setText("\u8d26\u6237\u4f59\u989d(\u5143)");
			tip3.setText("\u5728\u6295\u91d1\u989d(\u5143)");
			break;
		case TYPE_FIVE:
			tip1.setText("\u5f85\u6536\u6536\u76ca(\u5143)");
			tip2.setText("\u7d2f\u8ba1\u6536\u76ca(\u5143)");
			tip3.setText("");
			// No other case makes this container visible again, so once a TYPE_FIVE info has been
			// shown the third pair stays hidden for later types.
			cashThreeContaier.setVisibility(View.GONE);
			break;
		default:	
			break;
		}
		
		// All three amounts are written for every type, including the hidden third one under
		// TYPE_FIVE, each with 8 as the second argument.
		cash1.setText(info.getAmount1(), 8 );
		cash2.setText(info.getAmount2(), 8);
		cash3.setText(info.getAmount3(), 8);
		
	}
	

	

}
