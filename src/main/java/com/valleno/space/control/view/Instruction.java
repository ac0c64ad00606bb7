/*
 * Shows a paged tutorial: one full-screen image at a time from path, with back, prev, next and
 * menu buttons along the edges. A touch on a button runs a short pulse on it, and when the pulse
 * finishes animationDone acts on the button's tag. That step moves CURRENT_ID and swaps the image,
 * or returns to the main menu. The isanimating flag, set on touch and cleared in animationDone,
 * lets only one button act at a time. Buttons that do not apply to the current page are removed
 * and their fields set to null, which also takes them out of hit testing.
 */
package com.valleno.space.control.view;

import android.util.Log;
import android.view.MotionEvent;

import com.valleno.space.control.GameHolder;
import com.valleno.space.control.R;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Instruction extends  CCLayer{
	
	 /**
	  * Holds the last scene built by scene(); each call replaces it.
	  */
	 private static CCScene scene;
	 /**
	  * Page images in display order; CURRENT_ID indexes into this array, and path.length-1 marks
	  * the last page, where next gives way to menu.
	  */
	 private String[] path ={ "instruction _1.png", "instruction _2.png", "instruction _3.png"  , "instruction _4.png" ,"instruction _5.png" };
	 private CCSprite menu;
	 private CCSprite back;
	 private CCSprite prev;
	 /**
	  * This single sprite shows every page; its texture is swapped rather than a new sprite being
	  * added.
	  */
	 private CCSprite help_sprite;
     private CCSprite next;
     
     //button ids used as sprite tags and in the animationDone method
     private final int PREV_BUTTON_ID  = 1;
     private final int BACK_BUTTON_ID  = 2;
     private final int NEXT_BUTTON_ID  = 3;
     private final int MENU_BUTTON_ID  = 4;
     
     //index to keep track of current frame
     private int CURRENT_ID=0;
     private CGSize winSize = null;
     
     /**
      * Set once in the constructor and applied to the background, the page image and every button.
      */
     private float  instruction_screen_scale_x ;
     private float  instruction_screen_scale_y ;
     /**
      * True from a button touch until its animationDone runs; touches are ignored meanwhile.
      */
     private boolean isanimating = false;  
     /**
      * Touches are ignored while this is true, as with isanimating.
      */
     public  boolean processing = false;  
     
    public Instruction(){
        setIsTouchEnabled(true);
        winSize  = CCDirector.sharedDirector().displaySize();
        CCSprite background =  CCSprite.sprite("mainmenunobuttons.png");
        float backgroundContentWidth =  background.getContentSize().width;
		float backgroundContentHeight =  background.getContentSize().height;
		float s =  (winSize.width/ backgroundContentWidth );
			
		float backgroun_cal_w = s * backgroundContentWidth ;
		float backgroun_cal_h = s * backgroundContentHeight ;
		// Width scaling is kept if it covers the screen, else height scaling, else each axis is
		// stretched; a 1024x768 image on 800x480 uses 0.78125 on both axes.
		if( backgroun_cal_w  >= winSize.width && backgroun_cal_h >= winSize.height){						 
			instruction_screen_scale_x = s ;
			instruction_screen_scale_y = s ;
		 }else{			
			 s =  (winSize.height/  backgroundContentHeight);
			 backgroun_cal_w = s * backgroundContentWidth ;
			 backgroun_cal_h = s * backgroundContentHeight ;
			 if(  backgroun_cal_w >= winSize.width && backgroun_cal_h >= winSize.height){
				 instruction_screen_scale_x = s ;
				 instruction_screen_scale_y = s ;
			 }else{
				 instruction_screen_scale_x = ( winSize.width / backgroundContentWidth) ;
				 instruction_screen_scale_y = ( winSize.height/ backgroundContentHeight);
			 }
		 }
		 background.setScaleX( instruction_screen_scale_x);
		 background.setScaleY( instruction_screen_scale_y);		
		 background.setAnchorPoint(0.5f, 0.5f);
		 background.setPosition( winSize.width/2 , winSize.height/2);
		 addChild( (background ) );
        
         help_sprite =   CCSprite.sprite( path[0] );
         help_sprite.setScaleX( instruction_screen_scale_x);
		 help_sprite.setScaleY( instruction_screen_scale_y);	
		 help_sprite.setAnchorPoint(0.5f, 0.5f);
		 help_sprite.setPosition( winSize.width/2 , winSize.height/2);
        addChild( (help_sprite ) ); 
        // Page 0 starts with only back and next; prev appears after the first step forward.
        addBackButton();
        addNextButton();
        
    }
  

 
    /**add previouse botton**/
	public void addPreviouseButton(){
		prev  =   CCSprite.sprite( "instruction_prev_button.png" );	
        prev.setScaleX( instruction_screen_scale_x);
	 	prev.setScaleY( instruction_screen_scale_y);
	 	prev.setAnchorPoint(0.5f, 0.5f);
		 prev.setTag(PREV_BUTTON_ID );
		 // With a centre anchor, prev sits one and a half button widths left of the screen centre
		 // with its bottom edge at y 0. That leaves half a width of gap beside a back button of
		 // the same width.
		 prev.setPosition( winSize.width/2 - prev.getBoundingBox().size.width * 3  / 2 , prev.getBoundingBox().size.height   / 2 );
		 
	     addChild(  prev);
	
	}
	
	/** remove previouse button **/		
	private void removePreviouseButton(){
		removeChild(  prev , true  );
		prev = null;
	}
	
	 
	 
	/**add back button**/
	public void addBackButton(){
		 back  =   CCSprite.sprite( "instruction_back_button.png" );		 
		 back.setScaleX( instruction_screen_scale_x);
		 back.setScaleY( instruction_screen_scale_y);
		 back.setAnchorPoint(0.5f, 0.5f);
		 back.setPosition( winSize.width/2  , back.getBoundingBox().size.height   / 2 );
		 back.setTag(BACK_BUTTON_ID );		 
		 addChild(  back);		 
	}	
	
	/**add next button**/
	public void addNextButton(){
	 	next  =   CCSprite.sprite( "instruction_next_button.png" );
	 	next.setScaleX( instruction_screen_scale_x);
	 	next.setScaleY( instruction_screen_scale_y);
	 	next.setAnchorPoint(0.5f, 0.5f);
		 // Mirrors prev on the right side of back.
		 next.setPosition( winSize.width/2 +  next.getBoundingBox().size.width * 3 / 2 , next.getBoundingBox().size.height  / 2 );
		 next.setTag( NEXT_BUTTON_ID);
	     addChild(  next);
	}
	
	/** remove next button **/		
	private void removeNextButton(){
		removeChild(  next , true  );
		next = null;
	}
	
	/**update instruction image texture*/		
	public void updateNewTexture(){
		// An index outside 0 to path.length-1 leaves the current image unchanged.
		if( CURRENT_ID >= 0 && CURRENT_ID  <= path.length-1){
		   help_sprite.loadnewTexture(path[CURRENT_ID]);
		}		
	}
   
	
	/** add menu button **/	
	public void addMenuButton(){		
		
		 menu=   CCSprite.sprite( "instruction_menu_button.png" );		 
		 menu.setScaleX( instruction_screen_scale_x);
		 menu.setScaleY( instruction_screen_scale_y);
		 menu.setAnchorPoint(0.5f, 0.5f);
		 // Places the button flush in the top-right corner.
		 menu.setPosition( winSize.width - (menu.getBoundingBox().size.width / 2) , winSize.height - (menu.getBoundingBox().size.height)/2  );
		 menu.setTag( MENU_BUTTON_ID);
		 addChild( (menu));
	}
	
	
	/** remove menu button **/		
	public void removeMenuButton(){
		removeChild( (menu) , true);
		menu = null;
	}
	
	
	@Override
	public void onBackPressed() {
    	GameHolder holder = (GameHolder)CCDirector.sharedDirector().getActivity();
    	holder.displayMainMenuScreen();
    	// The main menu is requested before the layer's own back handling runs.
    	super.onBackPressed();
    }
    

	/**
	 * Builds a new scene holding a fresh Instruction layer, so each call starts again at page 0.
	 */
	public static CCScene scene(){    
 	   scene = CCScene.node();  
 	   final CCLayer layer =   new Instruction( );
 	   layer.setTag( 1 ) ;	   
 	  scene.addChild(  layer  );
 	   return  scene;
    }
   
	/**
	 * Called by name through CCCallFuncN after a button's pulse; pSender is the button that ran
	 * the action, and its tag picks the branch. Every branch clears isanimating so the next touch
	 * is accepted.
	 */
	public void animationDone( Object pSender )
    {
       
    	 final CCSprite sender =  ( CCSprite) pSender;
    	 Log.d("DEMO", "animationDone");
    	 switch ( sender.getTag() ){ 
    	 //previous button: go back one frame
		    	  case PREV_BUTTON_ID :
		    		 // if has reached last frame add next icon and remove menu icon
			    	  if( CURRENT_ID == path.length-1){
						  // The test runs before the decrement, so it fires when leaving the last
						  // page, which is when next must return and menu go.
						  addNextButton(); //add next arrow
						  removeMenuButton();    //remove menu button 
					  } 
			    	  CURRENT_ID--;
				      // Reaching page 0 removes prev, so there is nothing left to step back from.
				      if( CURRENT_ID ==  0  ) removePreviouseButton();
				      updateNewTexture();  
				      isanimating = false;				    
		    	  break;
		    	  
		    	  //back and menu buttons
		    	  case BACK_BUTTON_ID:
		    	  case MENU_BUTTON_ID: 
				      // Both buttons leave through the activity, which must be a GameHolder for
				      // this cast to succeed.
				      GameHolder holder = (GameHolder)CCDirector.sharedDirector().getActivity();
				      holder.displayMainMenuScreen();
				      isanimating = false;
		    	  break;
		    	  
		    	  
		    	  // next button: go forward one frame
		    	  case NEXT_BUTTON_ID :
		    		  // Checked before the increment: leaving page 0 is when prev first appears.
		    		  if( CURRENT_ID == 0 ) addPreviouseButton();
				      CURRENT_ID++;
				      // With five images, going from page 3 to page 4 removes next and adds menu,
				      // so the index never passes 4.
				      if( CURRENT_ID == path.length-1){
						  removeNextButton();
						  addMenuButton();						  
					  }				
					  updateNewTexture();
					  isanimating = false;
				 break;
    	}     			
    }
	
 //handel touches
 @Override
 public boolean ccTouchesBegan(MotionEvent event) {	
 	 // Android reports touches with the origin at the top-left; convertToGL turns them into the
 	 // bottom-left coordinates that getBoundingBox uses.
 	 CGPoint location =    CCDirector.sharedDirector().convertToGL( CGPoint.ccp( event.getX() , event.getY() ));              
     if( (  !isanimating ) && !processing){ 
	     // Buttons are tested in the order back, prev, next, menu, and only the first hit acts;
	     // null fields are skipped.
	     if( back !=  null && CGRect.containsPoint(back.getBoundingBox(), location  )){	 
	    	 // Set before the action starts, so further touches are dropped until animationDone
	    	 // clears it.
	    	 isanimating = true;
		     // Create a sequence of actions: scale up and back, then call a method that will handle what this sprite will do further.
		     CCIntervalAction sc = CCScaleBy.action( 0.2f  , 0.4f );        
		     // CCScaleBy with 0.4 shrinks the button to 40% of its scale over 0.2 s, and its
		     // reverse scales by 2.5 back to the start, so the pulse lasts 0.4 s.
		     CCIntervalAction sc_back = sc.reverse();
		     final	CCCallFuncN actionMoveDone = CCCallFuncN.action( this, "animationDone");
				    
		     CCSequence enlarge = CCSequence.actions(  sc,  sc_back);
		     // The callback comes last, so the page changes only after the button is back at its
		     // original scale.
		     final CCSequence actions = CCSequence.actions(  enlarge   , actionMoveDone );
		     back.runAction(actions);
		     SoundEngine.sharedEngine().setSoundVolume(2.0f);
		     SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);	 					     
		 }else if( prev != null && CGRect.containsPoint( (  prev.getBoundingBox() ), location )){
			   isanimating = true;
			   // Create a sequence of actions: scale up and back, then call a method that will handle what this sprite will do further.
			   CCIntervalAction sc = CCScaleBy.action( 0.2f  , 0.4f );        
			   CCIntervalAction sc_back = sc.reverse();
			   final	CCCallFuncN actionMoveDone = CCCallFuncN.action( this, "animationDone");					    
			   CCSequence enlarge = CCSequence.actions(  sc,  sc_back);
			   final CCSequence actions = CCSequence.actions(  enlarge   , actionMoveDone ); 
			   prev.runAction( actions );
			   SoundEngine.sharedEngine().setSoundVolume(2.0f);
			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);				
		 }else if( next != null && CGRect.containsPoint( (  next.getBoundingBox() ), location )){
			   isanimating = true;
			   // Create a sequence of actions: scale up and back, then call a method that will handle what this sprite will do further.
			   CCIntervalAction sc = CCScaleBy.action( 0.2f  , 0.4f );        
			   CCIntervalAction sc_back = sc.reverse();
			   final	CCCallFuncN actionMoveDone = CCCallFuncN.action( this, "animationDone");					    
			   CCSequence enlarge = CCSequence.actions(  sc,  sc_back);
			   final CCSequence actions = CCSequence.actions(  enlarge   , actionMoveDone ); 
			   next.runAction( actions );
			   SoundEngine.sharedEngine().setSoundVolume(2.0f);
			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);				
		 }else if( menu != null && CGRect.containsPoint( (  menu.getBoundingBox() ), location )){
			   isanimating = true;
			   // Create a sequence of actions: scale up and back, then call a method that will handle what this sprite will do further.
			   CCIntervalAction sc = CCScaleBy.action( 0.2f  , 0.4f );        
			   CCIntervalAction sc_back = sc.reverse();
			   final	CCCallFuncN actionMoveDone = CCCallFuncN.action( this, "animationDone");					    
			   CCSequence enlarge = CCSequence.actions(  sc,  sc_back);
			   final CCSequence actions = CCSequence.actions(  enlarge   , actionMoveDone );
			   menu.runAction(actions);
			   SoundEngine.sharedEngine().setSoundVolume(2.0f);
			   SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_press);				
		 } 
     }
     // The super result is returned whether or not a button was hit.
     return super.ccTouchesBegan( event );
  }
   
}
